package com.gn8.launcher.setting;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceFragmentCompat;

import launcher.launcher.note.R;

/**
 * Launcher settings: the desktop gestures (pref_gesture_*), each set to the action
 * LauncherUtils.performGesture runs for it, the icon pages, and the quick settings panel, dock,
 * app usage and about pages. The extra "fragment_title" = "gueture" opens it as the
 * gesture settings page.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("gueture".equals(getIntent().getStringExtra("fragment_title"))
                ? R.string.gesture_settings_title : R.string.settings_title);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new GestureFragment())
                    .commit();
        }
    }

    /** The gesture preferences page. */
    public static class GestureFragment extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.gesture_preferences, rootKey);
            addPreferencesFromResource(R.xml.studio_preferences);
            addPreferencesFromResource(R.xml.more_preferences);
        }
    }
}
