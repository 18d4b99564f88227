package com.gn8.launcher.appbadge;

import android.content.Context;
import android.content.Intent;

import app.flags.UiUtils;

/**
 * The app list of the badge settings. Badges count notifications, so it needs notification
 * access; its dialog asks for it.
 */
public class BadgeAppListAdapter {
    public final Context context;

    public BadgeAppListAdapter(Context context) {
        this.context = context;
    }

    /** The dialog's confirm button: opens the notification access settings. */
    public static void onDialogConfirm(BadgeAppListAdapter adapter) {
        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        UiUtils.startActivitySafely(adapter.context, intent);
    }
}
