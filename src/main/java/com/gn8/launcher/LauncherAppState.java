/*
 * Keeps one LauncherAppState per process, built lazily under a lock, which creates the grid
 * profile, model and icon cache and hands them out through getters.
 */
package com.gn8.launcher;

import android.content.Context;

/**
 * The launcher's process-wide state: its model and its grid.
 */
public class LauncherAppState {
    private static LauncherAppState INSTANCE;

    private final Context mContext;
    private final LauncherModel mModel;
    private final InvariantDeviceProfile mInvariantDeviceProfile;
    private final IconCache mIconCache;

    public static synchronized LauncherAppState getInstance(Context context) {
        if (INSTANCE == null) {
            // The application context is kept, so the shared instance holds no caller's activity
            // alive.
            INSTANCE = new LauncherAppState(context.getApplicationContext());
        }
        return INSTANCE;
    }

    private LauncherAppState(Context context) {
        mContext = context;
        mInvariantDeviceProfile = new InvariantDeviceProfile(context);
        // The model is built before the icon cache, so during its constructor getIconCache() still
        // returns null.
        mModel = new LauncherModel(this);
        mIconCache = new IconCache(context);
    }

    public Context getContext() {
        return mContext;
    }

    public LauncherModel getModel() {
        return mModel;
    }

    public IconCache getIconCache() {
        return mIconCache;
    }

    public InvariantDeviceProfile getInvariantDeviceProfile() {
        return mInvariantDeviceProfile;
    }
}
