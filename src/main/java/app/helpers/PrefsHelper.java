package app.helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes values in a named SharedPreferences file of the app. One instance is kept for
 * the application context.
 */
public final class PrefsHelper {
    private static PrefsHelper sInstance;

    public final Context context;

    private PrefsHelper(Context context) {
        this.context = context;
    }

    /** A null context returns the instance made by an earlier call. */
    public static synchronized PrefsHelper getInstance(Context context) {
        if (context != null) {
            Context appContext = context.getApplicationContext();
            if (sInstance == null || sInstance.context != appContext) {
                sInstance = new PrefsHelper(appContext);
            }
        }
        return sInstance;
    }

    /** The app's main preferences file, the one PreferenceManager uses by default. */
    public static String prefsName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    private SharedPreferences prefs(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String name, String key, String defValue) {
        return prefs(name).getString(key, defValue);
    }

    public void putString(String name, String key, String value) {
        prefs(name).edit().putString(key, value).apply();
    }

    public boolean getBoolean(String name, String key, boolean defValue) {
        return prefs(name).getBoolean(key, defValue);
    }

    public void putBoolean(String name, String key, boolean value) {
        prefs(name).edit().putBoolean(key, value).apply();
    }

    public void remove(String name, String key) {
        prefs(name).edit().remove(key).apply();
    }

    public void putInt(String name, String key, int value) {
        prefs(name).edit().putInt(key, value).apply();
    }

    public void putFloat(String name, String key, float value) {
        prefs(name).edit().putFloat(key, value).apply();
    }
}
