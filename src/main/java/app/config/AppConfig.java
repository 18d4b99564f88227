package app.config;

import android.content.Context;

import app.helpers.PrefsHelper;
import com.gn8.launcher.LauncherAppState;

/**
 * App-wide values kept for the life of the process.
 */
public final class AppConfig {

    /**
     * When the user last went to rate the app from the free-prime offer (System.currentTimeMillis()).
     */
    public static long rateClickTime;

    private AppConfig() {
    }

    /** Keeps the yearly plan's price that Google Play reported, for the Prime screen's next start. */
    public static void putYearSubPrice(Context context, String price) {
        PrefsHelper.getInstance(context).putString(PrefsHelper.prefsName(context), "pref_year_sub_price", price);
    }

    /** Keeps the name of the compose widget style shown by the widget with this id. */
    public static void setWidgetName(Context context, int widgetId, String name) {
        PrefsHelper.getInstance(context).putString(PrefsHelper.prefsName(context), "pref_widget_name_" + widgetId, name);
    }

    /** Keeps the type of the compose widget style shown by the widget with this id. */
    public static void setWidgetType(Context context, int widgetId, String type) {
        PrefsHelper.getInstance(context).putString(PrefsHelper.prefsName(context), "pref_widget_type_" + widgetId, type);
    }

    /** The number of icon columns of the home screen grid. */
    public static int iconColumns(Context context) {
        return LauncherAppState.getInstance(context).getInvariantDeviceProfile().numColumns;
    }

    /** The time each screen was in front, in ms, by class name (ActivityUsageTracker). */
    public static final java.util.HashMap<String, Long> activityUsage = new java.util.HashMap<>();

    /** Adds a screen event's time spent (a pause's; a resume brings 0) to its screen's total. */
    public static void recordActivityEvent(int type, String className, long time, long duration) {
        Long total = activityUsage.get(className);
        activityUsage.put(className, (total == null ? 0 : total) + duration);
    }
}
