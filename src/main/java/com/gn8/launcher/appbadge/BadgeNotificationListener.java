package com.gn8.launcher.appbadge;

import android.app.Notification;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.gn8.launcher.Launcher;
import com.gn8.launcher.LauncherAppState;
import com.gn8.launcher.LauncherModel;
import com.gn8.launcher.util.PackageUserKey;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Counts each app's notifications for its icon's badge, once the user has granted notification
 * access (the badge settings ask for it), and tells the launcher which apps' counts changed.
 * Ongoing notifications, such as a player's or a download's, count for no badge.
 */
public class BadgeNotificationListener extends NotificationListenerService {
    private static final HashMap<PackageUserKey, Integer> sBadgeCounts = new HashMap<>();

    /** The badge count of the app an icon's tag names; 0 when it has none. */
    public static int getBadgeCount(Object tag) {
        PackageUserKey key = new PackageUserKey(null);
        Integer count = key.updateFromTag(tag) ? sBadgeCounts.get(key) : null;
        return count == null ? 0 : count;
    }

    @Override
    public void onListenerConnected() {
        HashSet<PackageUserKey> updated = new HashSet<>(sBadgeCounts.keySet());
        sBadgeCounts.clear();
        for (StatusBarNotification sbn : getActiveNotifications()) {
            updated.add(PackageUserKey.fromNotification(sbn));
        }
        recount(updated);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        HashSet<PackageUserKey> updated = new HashSet<>();
        updated.add(PackageUserKey.fromNotification(sbn));
        recount(updated);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        onNotificationPosted(sbn);
    }

    /** Counts the active notifications of the updated apps again, then has the launcher redraw their badges. */
    private void recount(HashSet<PackageUserKey> updated) {
        for (PackageUserKey key : updated) {
            sBadgeCounts.remove(key);
        }
        for (StatusBarNotification sbn : getActiveNotifications()) {
            PackageUserKey key = PackageUserKey.fromNotification(sbn);
            if (updated.contains(key) && (sbn.getNotification().flags & Notification.FLAG_ONGOING_EVENT) == 0) {
                sBadgeCounts.merge(key, 1, Integer::sum);
            }
        }
        LauncherModel.Callbacks launcher = LauncherAppState.getInstance(this).getModel().getCallbacks();
        if (launcher instanceof Launcher) {
            ((Launcher) launcher).updateIconBadges(updated);
        }
    }
}
