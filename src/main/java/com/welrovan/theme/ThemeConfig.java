package com.welrovan.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import model.ThemeInfo;

/**
 * The theme store's stored choices: the applied theme's package and file name, and each theme's
 * like count and liked flag, keyed by the theme's name.
 */
public final class ThemeConfig {
    public static int encodeFlags;

    public static SharedPreferences prefs;

    public static void initialize(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            initialize(context);
        }
        return prefs;
    }

    public static void setThemePackageName(Context context, String packageName) {
        getPrefs(context).edit().putString("pref_theme_package_name", packageName).commit();
    }

    public static String getThemePackageName(Context context) {
        // Until a theme is applied the launcher's own look is the applied one.
        return getPrefs(context).getString("pref_theme_package_name", context.getPackageName());
    }

    public static void setThemeFileName(Context context, String fileName) {
        getPrefs(context).edit().putString("pref_theme_file_name", fileName).commit();
    }

    public static void setPrefHadChangeTheme(Context context) {
        getPrefs(context).edit().putBoolean("pref_had_change_theme", true).commit();
    }

    /** The stored like count of a theme, or the server's count when none is stored. */
    public static int getThemeLikeNum(Context context, int serverNum, Object key) {
        return getPrefs(context).getInt("theme_like_num_" + key, serverNum);
    }

    public static void setThemeLikeNum(Context context, int num, Object key) {
        getPrefs(context).edit().putInt("theme_like_num_" + key, num).apply();
    }

    public static boolean getThemeIsLike(Context context, Object key) {
        return getPrefs(context).getBoolean("theme_is_like_" + key, false);
    }

    public static void setThemeIsLike(Context context, Object key, boolean liked) {
        getPrefs(context).edit().putBoolean("theme_is_like_" + key, liked).apply();
    }

    /** The theme's own count follows a like. */
    public static void setLikeNumAdd(ThemeInfo info) {
        info.likeCount++;
    }

    public static void setLikeNumMin(ThemeInfo info) {
        info.likeCount--;
    }
}
