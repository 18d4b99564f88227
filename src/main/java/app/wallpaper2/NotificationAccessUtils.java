package app.wallpaper2;

import android.content.Context;

import launcher.utils.LauncherUtils;

/**
 * Whether the user has let this app read notifications.
 */
public final class NotificationAccessUtils {
    private NotificationAccessUtils() {
    }

    public static boolean isNotificationListenerServiceEnabled(Context context) {
        return LauncherUtils.isNotificationListenerEnabled(context);
    }
}
