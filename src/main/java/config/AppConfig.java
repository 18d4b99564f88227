package config;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen facts of the store's activities, read by their grids to size items, and how many of
 * them are open.
 */
public final class AppConfig {
    public static int openActivities;
    public static int screenWidth;
    public static int screenHeight;
    public static float density;

    private AppConfig() {
    }

    /** Counts the activity being created and takes its screen size. */
    public static void onCreateActivity(Activity activity) {
        openActivities++;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
    }

    public static void onDestroyActivity(Activity activity) {
        openActivities--;
    }

    public static void closeQuietly(java.io.OutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (java.io.IOException ignored) {
            }
        }
    }

    public static void closeInputQuietly(java.io.InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (java.io.IOException ignored) {
            }
        }
    }

    /** Throws NullPointerException with the message when the argument is null. */
    public static <T> T checkNotNull(T arg, String message) {
        if (arg == null) {
            throw new NullPointerException(message);
        }
        return arg;
    }
}
