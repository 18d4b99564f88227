/*
 * A screen with two switches for the dock, visibility and icon lock. Each switch starts from its
 * stored boolean, "pref_dock_visible" defaulting to shown and "pref_dock_locked" to unlocked. The
 * static setters write the same two keys.
 */
package com.gn8.launcher.setting.dock;

import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.gn8.launcher.setting.LauncherPrefs;

import app.toggle.MixedToggleListener;
import app.toggle.SettingsToggleListener;
import launcher.launcher.note.R;

/**
 * The dock's settings screen: whether the dock shows and whether its icons are locked in place.
 */
public class DockBgSettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dock_bg_setting_activity);
        CompoundButton visible = findViewById(R.id.dock_visible);
        visible.setChecked(LauncherPrefs.getBooleanCustomDefault(this, "pref_dock_visible", true));
        // The switch is checked before its listener is attached, so the initial setChecked does
        // not notify it.
        visible.setOnCheckedChangeListener(new SettingsToggleListener(this, 0));
        CompoundButton locked = findViewById(R.id.dock_locked);
        locked.setChecked(LauncherPrefs.getBooleanCustomDefault(this, "pref_dock_locked", false));
        locked.setOnCheckedChangeListener(new MixedToggleListener(this, 0));
    }

    /**
     * Each setter takes the activity as its Context and writes to the default preferences.
     */
    public static void setDockVisible(DockBgSettingActivity activity, boolean visible) {
        LauncherPrefs.putBoolean(activity, "pref_dock_visible", visible);
    }

    public static void setDockLocked(DockBgSettingActivity activity, boolean locked) {
        LauncherPrefs.putBoolean(activity, "pref_dock_locked", locked);
    }
}
