package app.launcher.picker;

import android.content.Context;

/** Gives the icon backs of a free-style icon style; "none" leaves icons as they are. */
public class IconBackProvider {
    public final Context context;
    public String shape = "none";

    public IconBackProvider(Context context) {
        this.context = context;
    }

    /** Selects the icon style named style. */
    public void load(Context context, String style) {
        shape = style;
    }
}
