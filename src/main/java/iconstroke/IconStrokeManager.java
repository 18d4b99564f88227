package iconstroke;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ui.callback.LoadCallback;
import color.PreviewProvider;

/**
 * Applies the icon masks (shapes) chosen on the Customize screen: writes them as JSON to the
 * launcher's "icon_shape_name" value, or "icon_shape_name_preview" while previewMode is on.
 */
public final class IconStrokeManager {
    public static IconStrokeManager instance;
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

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
        String name = previewMode ? "icon_shape_name_preview" : "icon_shape_name";
        executor.submit(() -> {
            Handler main = new Handler(Looper.getMainLooper());
            try {
                ContentValues values = new ContentValues();
                values.put("name", new Gson().toJson(options));
                if (context.getContentResolver().update(provider.getUri(name), values, null, null) == 1) {
                    main.post(callback::onSuccess);
                } else {
                    main.post(() -> callback.onError(new IllegalStateException("icon mask not applied")));
                }
            } catch (RuntimeException e) {
                main.post(() -> callback.onError(e));
            }
        });
    }
}
