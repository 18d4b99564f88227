/*
 * LauncherApps callback that reports package events to an a_2 callback as codes: 1 for added,
 * unsuspended or newly available, 2 for changed or available while replacing, 3 for removed,
 * suspended or unavailable. Add, change, availability and suspension events are reported only for
 * packages that hasWallpaperService accepts; removal and unavailability are reported without that
 * check. Batch events call the callback once per qualifying package, so several names can produce
 * several calls.
 */
package app.wallpaper2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.os.UserHandle;
import android.service.wallpaper.WallpaperService;

import androidx.activity.result.a_2;

public final class PackageChangeListener extends LauncherApps.Callback {
    public final Context context;
    /**
     * One intent reused by every check; hasWallpaperService overwrites its package before each
     * query.
     */
    public final Intent launchIntent;
    public final a_2 callback;

    public PackageChangeListener(Context context, a_2 onChangedCallback) {
        this.context = context.getApplicationContext();
        launchIntent = new Intent(WallpaperService.SERVICE_INTERFACE);
        callback = onChangedCallback;
    }

    /**
     * True when the package answers the wallpaper service action as a service or as an activity;
     * both queries pass no flags.
     */
    public final boolean hasWallpaperService(String packageName) {
        launchIntent.setPackage(packageName);
        PackageManager pm = context.getPackageManager();
        return !pm.queryIntentServices(launchIntent, 0).isEmpty()
                || !pm.queryIntentActivities(launchIntent, 0).isEmpty();
    }

    @Override
    public void onPackageAdded(String pkgName, UserHandle user) {
        if (hasWallpaperService(pkgName)) {
            callback.onPackageChanged(1);
        }
    }

    @Override
    public void onPackageChanged(String pkgName, UserHandle user) {
        if (hasWallpaperService(pkgName)) {
            callback.onPackageChanged(2);
        }
    }

    @Override
    public void onPackageRemoved(String pkgName, UserHandle user) {
        // Reported without checking the package, for any removal.
        callback.onPackageChanged(3);
    }

    @Override
    public void onPackagesAvailable(String[] packageNames, UserHandle user, boolean replacing) {
        // replacing true maps to 2, false to 1; e.g. two qualifying packages with replacing false
        // give two calls with 1.
        int eventType = replacing ? 2 : 1;
        for (String pkg : packageNames) {
            if (hasWallpaperService(pkg)) {
                callback.onPackageChanged(eventType);
            }
        }
    }

    @Override
    public void onPackagesUnavailable(String[] packageNames, UserHandle user, boolean replacing) {
        for (String pkg : packageNames) {
            // Packages being replaced are skipped; e.g. three names with replacing false give
            // three calls with 3, with replacing true none.
            if (!replacing) {
                callback.onPackageChanged(3);
            }
        }
    }

    @Override
    public void onPackagesSuspended(String[] packageNames, UserHandle user) {
        for (String pkg : packageNames) {
            if (hasWallpaperService(pkg)) {
                callback.onPackageChanged(3);
            }
        }
    }

    @Override
    public void onPackagesUnsuspended(String[] packageNames, UserHandle user) {
        for (String pkg : packageNames) {
            if (hasWallpaperService(pkg)) {
                callback.onPackageChanged(1);
            }
        }
    }
}
