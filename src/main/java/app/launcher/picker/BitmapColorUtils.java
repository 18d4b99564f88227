package app.launcher.picker;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.List;

/** Stores a free-style widget's settings under its key: the save calls stage values, commitSettings writes them. */
public final class BitmapColorUtils {
    private static SharedPreferences.Editor pending;

    private static SharedPreferences.Editor editor(Context context) {
        if (pending == null) {
            pending = context.getSharedPreferences("free_style_settings", Context.MODE_PRIVATE).edit();
        }
        return pending;
    }

    public static void saveJson(Context context, String key, String json) {
        editor(context).putString(key + "_json", json);
    }

    public static void saveItemKeys(Context context, String key, List<String> keys) {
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
        context.sendBroadcast(new Intent(context.getPackageName() + ".free_style_changed").putExtra("key", key).setPackage(context.getPackageName()));
    }

    public static void setConfigured(Context context, String key, boolean configured) {
        context.getSharedPreferences("free_style_settings", Context.MODE_PRIVATE).edit().putBoolean(key + "_configured", configured).apply();
    }
}
