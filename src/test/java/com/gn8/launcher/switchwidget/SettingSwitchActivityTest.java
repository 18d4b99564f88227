/*
 * Starts the switch panel under Robolectric and reads the activities it starts: first the Prime
 * upgrade popup during setup, then the settings screen when the launcher row is tapped. With the
 * opt-out flag stored through PrefsHelper, a second start must start nothing.
 */
package com.gn8.launcher.switchwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.helpers.PrefsHelper;

import com.gn8.ad.billing.UpgradePrimeDialogActivity;
import com.gn8.launcher.setting.SettingsActivity;

import launcher.launcher.note.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The switch panel: its launcher row opens the launcher's settings, and the Prime popup shows until the user opts out. */
@RunWith(RobolectricTestRunner.class)
public class SettingSwitchActivityTest {
    @Test
    public void launcherRowOpensSettingsAndPrimePopupRespectsOptOut() {
        SettingSwitchActivity panel = Robolectric.buildActivity(SettingSwitchActivity.class).setup().get();
        // The popup intent is taken off the queue first, so the next read sees the settings
        // intent.
        assertEquals(UpgradePrimeDialogActivity.class.getName(), shadowOf(panel).getNextStartedActivity().getComponent().getClassName());
        panel.findViewById(R.id.switch_launcher_setting).performClick();
        Intent settings = shadowOf(panel).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        // getIntExtra falls back to 0 here, so a missing "fragmentID" extra fails the check.
        assertEquals(1, settings.getIntExtra("fragmentID", 0));

        PrefsHelper.getInstance(panel).putBoolean("launcher_extra_pre_name", "no_show_popup_prime", true);
        SettingSwitchActivity again = Robolectric.buildActivity(SettingSwitchActivity.class).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
