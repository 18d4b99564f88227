package com.gn8.launcher.compat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.UserHandle;

/**
 * Resolves launch intents to installed activities, through the package manager.
 */
public class LauncherAppsCompat {
    private final Context mContext;

    private LauncherAppsCompat(Context context) {
        mContext = context;
    }

    public static LauncherAppsCompat getInstance(Context context) {
        return new LauncherAppsCompat(context.getApplicationContext());
    }

    /** The activity that intent starts for this user, or null when none is installed. */
    public LauncherActivityInfoCompat resolveActivity(Intent intent, UserHandle user) {
        ResolveInfo ri = mContext.getPackageManager().resolveActivity(intent, 0);
        return ri == null || ri.activityInfo == null ? null : new LauncherActivityInfoCompat(ri.activityInfo);
    }
}
