package com.welrovan.sidebar;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.welrovan.sidebar.view.CompatOverlay;

import java.util.Calendar;

import app.settings.AppSettingsUtils;

/**
 * Timed eye protection: alarms at the stored start and end times switch the overlay on and off
 * while "pref_protection_timing" is set, and each one sets itself again for the next day.
 */
public class EyeProtectionScheduleReceiver extends BroadcastReceiver {
    public static final String ACTION_START = "action_eye_protection_start";
    public static final String ACTION_END = "action_eye_protection_end";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_protection_timing", false)) {
            return;
        }
        boolean on = ACTION_START.equals(intent.getAction());
        AppSettingsUtils.setEyeProtection(context, on);
        if (on) {
            CompatOverlay.create(context).show();
        } else {
            CompatOverlay.create(context).hide();
        }
        context.sendBroadcast(new Intent("action_update_tools_view_eye_protection")
                .putExtra("eyeProtection", on).setPackage(context.getPackageName()));
        schedule(context);
    }

    /** Sets the start and end alarms to the next time of day each stored time comes round. */
    public static void schedule(Context context) {
        AlarmManager alarms = context.getSystemService(AlarmManager.class);
        set(context, alarms, ACTION_START, AppSettingsUtils.getTurnOnTime(context));
        set(context, alarms, ACTION_END, AppSettingsUtils.getTurnOffTime(context));
    }

    private static void set(Context context, AlarmManager alarms, String action, String time) {
        String[] split = time.split(":");
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, Integer.parseInt(split[0]));
        at.set(Calendar.MINUTE, Integer.parseInt(split[1]));
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        if (at.getTimeInMillis() <= System.currentTimeMillis()) {
            at.add(Calendar.DAY_OF_YEAR, 1);
        }
        Intent intent = new Intent(action).setClass(context, EyeProtectionScheduleReceiver.class);
        alarms.set(AlarmManager.RTC_WAKEUP, at.getTimeInMillis(), PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }
}
