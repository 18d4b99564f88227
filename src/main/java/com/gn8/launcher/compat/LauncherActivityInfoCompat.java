package com.gn8.launcher.compat;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;

/**
 * A launchable activity as the package manager resolved it.
 */
public class LauncherActivityInfoCompat {
    private final ActivityInfo mActivityInfo;

    LauncherActivityInfoCompat(ActivityInfo activityInfo) {
        mActivityInfo = activityInfo;
    }

    public ComponentName getComponentName() {
        return new ComponentName(mActivityInfo.packageName, mActivityInfo.name);
    }

    public ApplicationInfo getApplicationInfo() {
        return mActivityInfo.applicationInfo;
    }
}
