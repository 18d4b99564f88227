package com.gn8.launcher.setting.dock;

import androidx.appcompat.app.AppCompatActivity;

import com.gn8.launcher.setting.LauncherPrefs;

/**
 * The dock's settings screen: whether the dock shows and whether its icons are locked in place.
 */
public class DockBgSettingActivity extends AppCompatActivity {

    public static void setDockVisible(DockBgSettingActivity activity, boolean visible) {
        LauncherPrefs.putBoolean(activity, "pref_dock_visible", visible);
    }

    public static void setDockLocked(DockBgSettingActivity activity, boolean locked) {
        LauncherPrefs.putBoolean(activity, "pref_dock_locked", locked);
    }
}
