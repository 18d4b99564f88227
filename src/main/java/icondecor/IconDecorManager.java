package icondecor;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;

import app.ui.callback.LoadCallback;
import color.PreviewProvider;

/**
 * Applies the icon decorations chosen on the Customize screen: writes them as JSON to the
 * launcher's "icon_decorator_name" value, or "icon_decorator_name_preview" while previewMode is on.
 */
public final class IconDecorManager {
    public static IconDecorManager instance;

    public final Context context;
    public final PreviewProvider provider;
    public boolean previewMode = true;

    private IconDecorManager(Context context) {
        this.context = context;
        this.provider = new PreviewProvider(context);
    }

    public static IconDecorManager getInstance(Context context) {
        if (instance == null) {
            instance = new IconDecorManager(context.getApplicationContext());
        }
        return instance;
    }

    /** The callback hears on the main thread whether the launcher took the new value. */
    public void apply(ArrayList options, LoadCallback callback) {
        provider.apply(previewMode ? "icon_decorator_name_preview" : "icon_decorator_name", new Gson().toJson(options), "icon decoration", callback);
    }

    /** The applied decorations, as DispatchTask kind 1 last read them from the provider. */
    public final ArrayList decorators = new ArrayList();
}
