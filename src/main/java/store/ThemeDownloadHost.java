package store;

import android.content.Context;

/** What shows a sidebar theme item: the context its tap downloads or applies the theme from. */
public final class ThemeDownloadHost {
    public final Context context;

    public ThemeDownloadHost(Context context) {
        this.context = context;
    }
}
