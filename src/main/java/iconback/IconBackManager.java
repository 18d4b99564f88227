package iconback;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;

import app.ui.callback.LoadCallback;
import color.PreviewProvider;

/**
 * Applies the icon back shapes chosen on the Customize screen: writes them as JSON to the
 * launcher's "icon_back_name" value, or "icon_back_name_preview" while previewMode is on.
 */
public final class IconBackManager {
    public static IconBackManager instance;

    public final Context context;
    public final PreviewProvider provider;
    public boolean previewMode = true;

    private IconBackManager(Context context) {
        this.context = context;
        this.provider = new PreviewProvider(context);
    }

    public static IconBackManager getInstance(Context context) {
        if (instance == null) {
            instance = new IconBackManager(context.getApplicationContext());
        }
        return instance;
    }

    /** The callback hears on the main thread whether the launcher took the new value. */
    public void apply(ArrayList options, LoadCallback callback) {
        provider.apply(previewMode ? "icon_back_name_preview" : "icon_back_name", new Gson().toJson(options), "icon back", callback);
    }
}
