package app.launcher.picker;

import android.content.Context;

/** Stores the settings of free-style widgets, keyed by widget id. */
public class BitmapColorUtils {
    private static final String PREFS = "free_style_widget";

    /** Saves the JSON config of the free-style widget appWidgetId. */
    public static void saveConfig(Context context, int appWidgetId, String json) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("config_" + appWidgetId, json).apply();
    }

    /** The settings screen stages its values with the save calls; commitSettings writes them. */
    private static android.content.SharedPreferences.Editor pending;

    private static android.content.SharedPreferences.Editor editor(Context context) {
        if (pending == null) {
            pending = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        }
        return pending;
    }

    public static void saveJson(Context context, String key, String json) {
        editor(context).putString(key + "_json", json);
    }

    public static void saveItemKeys(Context context, String key, java.util.List<String> keys) {
        editor(context).putString(key + "_keys", String.join(";", keys));
    }

    public static void saveSelectedId(Context context, String key, int selectedId) {
        editor(context).putInt(key + "_selected_id", selectedId);
    }

    public static void saveItemCount(Context context, String key, int count) {
        editor(context).putInt(key + "_item_count", count);
    }

    public static void commitSettings(Context context, String key) {
        editor(context).commit();
        pending = null;
    }

    /** Tells the placed widget with this key to reload its settings. */
    public static void notifySettingsChanged(Context context, String key) {
        context.sendBroadcast(new android.content.Intent(context.getPackageName() + ".free_style_changed").putExtra("key", key).setPackage(context.getPackageName()));
    }

    public static void setConfigured(Context context, String key, boolean configured) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(key + "_configured", configured).apply();
    }
}
