/*
 * Checks that the launcher settings' entries each start the expected screen, that the feedback
 * page opens its FAQ, and that the dock page writes its switches to preferences. click treats the
 * first fragment of the settings activity as the preference page and clicks the preference with
 * the given key. It then idles the main looper and reports the next started activity as a class
 * name. When the intent has no component it reports the intent's data string instead, and it
 * reports null when nothing was started.
 */
package com.gn8.launcher.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;

import androidx.preference.PreferenceFragmentCompat;

import com.example.application.usetime.AppStatsApplicationActivity;
import com.example.feedback_client.FeedbackFAQActivity;
import com.example.feedback_client.MainActivity;
import com.gn8.launcher.setting.dock.DockBgSettingActivity;
import com.gn8.launcher.switchwidget.SettingSwitchActivity;

import launcher.launcher.note.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The launcher settings' More pages: the switch panel, dock, usage and about pages and the feedback page. */
@RunWith(RobolectricTestRunner.class)
public class MoreSettingsTest {

    private static String click(SettingsActivity settings, String key) {
        // The cast fails if the first fragment in the manager is not a preference page.
        PreferenceFragmentCompat page = (PreferenceFragmentCompat) settings.getSupportFragmentManager().getFragments().get(0);
        page.findPreference(key).performClick();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(settings).getNextStartedActivity();
        return started == null ? null : started.getComponent() != null ? started.getComponent().getClassName() : started.getDataString();
    }

    @Test
    public void moreItemsOpenTheirPagesAndAboutRatesAndGivesFeedback() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(com.android.wallpaper.picker.CustomizationPickerActivity.class.getName(), click(settings, "pref_customize"));
        assertEquals(SettingSwitchActivity.class.getName(), click(settings, "pref_switch_panel"));
        assertEquals(DockBgSettingActivity.class.getName(), click(settings, "pref_dock"));
        assertEquals(AppStatsApplicationActivity.class.getName(), click(settings, "pref_usage_stats"));
        // The about entry's result is consumed but not checked before the rate and feedback
        // entries are clicked.
        click(settings, "pref_about");
        assertEquals("market://details?id=" + settings.getPackageName(), click(settings, "pref_rate"));
        assertEquals(MainActivity.class.getName(), click(settings, "pref_feedback"));

        // The feedback page is built on its own instead of from the intent that click returned.
        Activity feedback = Robolectric.buildActivity(MainActivity.class).setup().get();
        feedback.findViewById(R.id.feedback_faq).performClick();
        assertEquals(FeedbackFAQActivity.class.getName(), shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dockSwitchesStoreTheirSettings() {
        DockBgSettingActivity dock = Robolectric.buildActivity(DockBgSettingActivity.class).setup().get();
        ((CompoundButton) dock.findViewById(R.id.dock_visible)).setChecked(false);
        ((CompoundButton) dock.findViewById(R.id.dock_locked)).setChecked(true);
        // The defaults passed here are the opposite of the values just set, so these assertions
        // pass only if the switches really wrote their settings.
        assertFalse(LauncherPrefs.getBooleanCustomDefault(dock, "pref_dock_visible", true));
        assertTrue(LauncherPrefs.getBooleanCustomDefault(dock, "pref_dock_locked", false));
        // A new activity must read the stored value back into its switch.
        DockBgSettingActivity again = Robolectric.buildActivity(DockBgSettingActivity.class).setup().get();
        assertFalse(((CompoundButton) again.findViewById(R.id.dock_visible)).isChecked());
    }
}
