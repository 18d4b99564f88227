package iconstroke;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;

import app.ui.callback.LoadCallback;
import color.PreviewProvider;

/**
 * Applies the icon masks (shapes) chosen on the Customize screen: writes them as JSON to the
 * launcher's "icon_shape_name" value, or "icon_shape_name_preview" while previewMode is on.
 */
public final class IconStrokeManager {
    public static IconStrokeManager instance;

    public final Context context;
    public final PreviewProvider provider;
    public boolean previewMode = true;

    private IconStrokeManager(Context context) {
        this.context = context;
        this.provider = new PreviewProvider(context);
    }

    public static IconStrokeManager getInstance(Context context) {
        if (instance == null) {
            instance = new IconStrokeManager(context.getApplicationContext());
        }
        return instance;
    }

    /** The callback hears on the main thread whether the launcher took the new value. */
    public void apply(ArrayList options, LoadCallback callback) {
        provider.apply(previewMode ? "icon_shape_name_preview" : "icon_shape_name", new Gson().toJson(options), "icon mask", callback);
    }
}
