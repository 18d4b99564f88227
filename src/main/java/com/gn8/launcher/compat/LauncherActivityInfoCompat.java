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

    /** The activity's icon drawn for density (dpi), or its plain icon when the app has none there. */
    public android.graphics.drawable.Drawable getIcon(android.content.Context context, int density) {
        int iconRes = mActivityInfo.getIconResource();
        if (iconRes != 0) {
            try {
                return context.getPackageManager().getResourcesForApplication(mActivityInfo.applicationInfo)
                        .getDrawableForDensity(iconRes, density, null);
            } catch (android.content.pm.PackageManager.NameNotFoundException | android.content.res.Resources.NotFoundException e) {
                // falls back to the plain icon below
            }
        }
        return mActivityInfo.loadIcon(context.getPackageManager());
    }
}
