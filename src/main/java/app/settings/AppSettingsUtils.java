package app.settings;

import android.content.Context;

import java.util.Collection;

import androidx.preference.PreferenceManager;

/**
 * App settings kept in the default preferences: the hidden apps and what each desktop gesture
 * launches.
 */
public final class AppSettingsUtils {
    private AppSettingsUtils() {
    }

    /** The hidden apps' package names, separated by ';' ("" when none is hidden). */
    public static String getHideAppsPkg(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_hide_apps", "");
    }

    /** The app a gesture launches, stored under key as "package;class", or null. */
    public static String getGestureAppsPkg(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }

    /** The shortcut intent URI stored for the gesture preference key, or null. */
    public static String getShortcutIntent(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key + "_shortcut_intent", null);
    }

    /** Whether the welcome guide of the first start is still showing over the home screen. */
    public static boolean getIsFirstRunWelcome(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_is_first_run_welcome", false);
    }

    /** Whether the user is a Prime user, as the launcher last found it. */
    public static boolean primeUser;

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    /** When timed eye protection turns on, as "hour:minute" (22:00 unless the user set it). */
    public static String getTurnOnTime(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_protection_start_time", "22:00");
    }

    /** When timed eye protection turns off, as "hour:minute" (07:00 unless the user set it). */
    public static String getTurnOffTime(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_protection_end_time", "07:00");
    }

    /** Whether the eye-protection overlay is switched on (off unless the user turned it on). */
    public static boolean isEyeProtectionOn(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_eye_protection", false);
    }

    public static void setEyeProtection(Context context, boolean on) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_eye_protection", on).apply();
    }

    /** The video the video wallpaper plays, its file path and its name. */
    public static void saveVideoPath(Context context, String path) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("video_wallpaper_path", path).apply();
    }

    public static void saveVideoName(Context context, String name) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("video_wallpaper_name", name).apply();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** Whether a preview's height-to-width ratio is a tall one (19.5:9) rather than 16:9. */
    public static boolean isTallPreview(float ratio) {
        return ratio > 2.0f;
    }

    /** The gate on Prime features: open only for a user who bought Prime or subscribes. */
    public static boolean isAllowed(Context context) {
        return com.gn8.launcher.util.OsUtil.isPrimeUser(context);
    }

    /** Remote wallpapers are loaded only when there are addresses to load them from. */
    public static boolean shouldLoadRemote(java.util.ArrayList urls) {
        return isNotEmpty(urls);
    }

    /** The video file the video wallpaper plays (saveVideoPath), or null. */
    public static String getVideoPath(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("video_wallpaper_path", null);
    }
}
