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

    /** How many icon colours may be picked at once. */
    public static int getMaxColorCount(android.content.Context context) {
        return context.getResources().getInteger(launcher.launcher.note.R.integer.icon_color_max_count);
    }

    public static int getIconColorLimit(android.content.Context context) {
        return getMaxColorCount(context);
    }
}
