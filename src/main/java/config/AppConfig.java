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

    public static android.content.Context appContext;

    /** Takes the screen size before any store activity has been created. */
    public static void init(android.content.Context context) {
        appContext = context.getApplicationContext();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
    }

    public static boolean isNetworkConnected() {
        if (appContext == null) {
            return false;
        }
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) appContext.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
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

    /** How many icon colours may be picked at once. */
    public static int getMaxColorCount(android.content.Context context) {
        return context.getResources().getInteger(launcher.launcher.note.R.integer.icon_color_max_count);
    }

    public static int getIconColorLimit(android.content.Context context) {
        return getMaxColorCount(context);
    }

    /** The app's heap limit in KB; the cropper samples big photos down while it is under 1000000. */
    public static long memoryLimit = Runtime.getRuntime().maxMemory() / 1024;
}
