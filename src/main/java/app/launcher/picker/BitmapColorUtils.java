package app.launcher.picker;

import android.content.Context;

/** Stores the settings of free-style widgets, keyed by widget id. */
public class BitmapColorUtils {
    private static final String PREFS = "free_style_widget";

    /** Saves the JSON config of the free-style widget appWidgetId. */
    public static void saveConfig(Context context, int appWidgetId, String json) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("config_" + appWidgetId, json).apply();
    }
}
