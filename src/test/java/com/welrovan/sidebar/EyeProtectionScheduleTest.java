/*
 * Checks that scheduling sets a start alarm at the stored time and an end alarm at 7:00, both
 * later than now, then feeds start and end intents to the receiver directly. A start intent does
 * nothing until pref_protection_timing is true. After that, start turns the setting and the
 * overlay on, and end turns both off. The overlay check is forced to true first so that the
 * overlay may draw.
 */
package com.welrovan.sidebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.settings.AppSettingsUtils;

import com.welrovan.sidebar.view.CompatOverlay;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

/** Timed eye protection: alarms at the start and end times switch the overlay, but only while the schedule is on. */
@RunWith(RobolectricTestRunner.class)
public class EyeProtectionScheduleTest {
    @Test
    public void alarmsSwitchTheOverlayWhileScheduled() {
        ReflectionHelpers.setStaticField(CompatOverlay.class, "sInstance", null); // an earlier test's overlay window
        ShadowSettings.setCanDrawOverlays(true);
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Only the start time is stored, so the end alarm uses the receiver's own default, which
        // the loop expects to be 7:00.
        prefs.edit().putString("pref_protection_start_time", "21:05").commit();
        EyeProtectionScheduleReceiver.schedule(context);
        ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
        assertEquals(2, alarms.getScheduledAlarms().size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            // Start and end are told apart by the action of the intent saved in each alarm's
            // PendingIntent.
            boolean start = EyeProtectionScheduleReceiver.ACTION_START.equals(shadowOf(alarm.operation).getSavedIntent().getAction());
            // The hour is unpadded and the minutes are zero-padded, giving "21:05" and "7:00";
            // Calendar reads the trigger in the default time zone.
            assertEquals(start ? "21:05" : "7:00", at.get(Calendar.HOUR_OF_DAY) + ":" + String.format("%02d", at.get(Calendar.MINUTE)));
            // This must hold whenever the test runs, so a time already past today has to be
            // scheduled for the next day.
            assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        }

        EyeProtectionScheduleReceiver receiver = new EyeProtectionScheduleReceiver();
        // The timing preference is still unset, so this start intent leaves eye protection off.
        receiver.onReceive(context, new Intent(EyeProtectionScheduleReceiver.ACTION_START));
        assertFalse(AppSettingsUtils.isEyeProtectionOn(context));
        prefs.edit().putBoolean("pref_protection_timing", true).commit();
        receiver.onReceive(context, new Intent(EyeProtectionScheduleReceiver.ACTION_START));
        assertTrue(AppSettingsUtils.isEyeProtectionOn(context));
        assertTrue(CompatOverlay.create(context).visible);
        receiver.onReceive(context, new Intent(EyeProtectionScheduleReceiver.ACTION_END));
        assertFalse(AppSettingsUtils.isEyeProtectionOn(context));
        assertFalse(CompatOverlay.create(context).visible);
    }
}
