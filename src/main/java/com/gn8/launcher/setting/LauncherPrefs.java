package com.gn8.launcher.setting;

import android.content.Context;

import androidx.preference.PreferenceManager;

/**
 * Launcher settings read from the default preferences, the file the settings screens write.
 */
public final class LauncherPrefs {
    private LauncherPrefs() {
    }

    public static String getStringCustomDefault(Context context, String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }

    public static boolean getBooleanCustomDefault(Context context, String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    /** The dock's background shape that an applied theme brings (-1 none, 0 and 1 the adapter themes' shapes). */
    public static void setDockShape(Context context, int shape) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("pref_dock_shape", shape).apply();
    }

    /** The dock's background shape; until a theme sets one, the launcher's own (0). */
    public static int getDockShape(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_dock_shape", 0);
    }
}
