/*
 * Opens each screen with Robolectric, works a control that shows a dialog or picker, and checks
 * what the choice wrote to preferences or which activity it started. The main looper is idled
 * after clicks whose effects are posted rather than run at once. Tests that open
 * EyeProtectionActivity first clear CompatOverlay's static instance, which otherwise carries a
 * window over from an earlier test.
 */
package com.welrovan.sidebar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.SeekBar;
import androidx.appcompat.app.AlertDialog;
import com.gn8.launcher.switchwidget.SettingSwitchActivity;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.welrovan.sidebar.view.CompatOverlay;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import launcher.launcher.note.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

/** Material dialogs and pickers on the app's screens: each opens under its activity's theme and its choice takes effect. */
@RunWith(RobolectricTestRunner.class)
public class MaterialDialogsTest {
    @Test
    public void storeSortChoiceIsStored() {
        // The THEME tab extra makes the store show the tab that holds the theme_sort button.
        Intent intent = new Intent().putExtra("EXTRA_TAB_STRING", "THEME");
        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        store.findViewById(R.id.theme_sort).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicking entry 0 should store 0; the getInt default of 2 keeps a missing write from
        // passing as 0.
        dialog.getListView().performItemClick(null, 0, 0);
        assertEquals(0, store.getSharedPreferences("store_pref_file", 0).getInt("theme_latest_sort", 2));
    }

    @Test
    public void eyeProtectionTimesAreStoredAndMissingOverlayAccessIsAskedFor() {
        ReflectionHelpers.setStaticField(CompatOverlay.class, "sInstance", null); // an earlier test's overlay window
        EyeProtectionActivity activity = Robolectric.buildActivity(EyeProtectionActivity.class).setup().get();
        // Overlay access is denied only after setup, so the check happens when the end time is
        // confirmed.
        ShadowSettings.setCanDrawOverlays(false);
        activity.findViewById(R.id.eye_end_time).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The permission page comes wrapped in a chooser, so the overlay action is read from its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // With access granted, the start-time control goes on to the Material time picker shown
        // under the tag "time_set".
        ShadowSettings.setCanDrawOverlays(true);
        activity.findViewById(R.id.eye_turn_on_time).performClick();
        ShadowLooper.idleMainLooper();
        MaterialTimePicker picker = (MaterialTimePicker) activity.getSupportFragmentManager().findFragmentByTag("time_set");
        picker.setHour(21);
        picker.setMinute(5);
        ((Button) picker.requireView().findViewById(com.google.android.material.R.id.material_timepicker_ok_button)).performClick();
        // The time is stored as the hour, a colon and zero-padded minutes.
        assertEquals("21:05", PreferenceManager.getDefaultSharedPreferences(activity).getString("pref_protection_start_time", null));
    }

    @Test
    public void eyeProtectionColourStaysWhereItWasLeft() {
        ReflectionHelpers.setStaticField(CompatOverlay.class, "sInstance", null); // an earlier test's overlay window
        EyeProtectionActivity activity = Robolectric.buildActivity(EyeProtectionActivity.class).setup().get();
        activity.colorSeekBar.setProgress(50);
        // Finishing first means the second instance can only get the value from what was stored.
        activity.finish();

        EyeProtectionActivity again = Robolectric.buildActivity(EyeProtectionActivity.class).setup().get();
        assertEquals(50, again.colorSeekBar.getProgress());
        // The bar and the preference use different scales: progress 50 is stored as 127, and 127
        // must come back as 50.
        assertEquals(127, PreferenceManager.getDefaultSharedPreferences(again).getInt("pref_eye_protection_color", 0));
    }

    @Test
    public void ringBarWithoutPolicyAccessPromptsForIt() {
        // visible() attaches the window so that the bar has a real width and height for the touch
        // coordinates below.
        SettingSwitchActivity panel = Robolectric.buildActivity(SettingSwitchActivity.class).setup().visible().get();
        SeekBar ring = panel.findViewById(R.id.ringtone_seekbar).findViewById(R.id.seekbar);
        long t = SystemClock.uptimeMillis();
        // A press near the left edge and a release at the middle make a drag on the ringer bar;
        // without notification policy access, the panel answers with a dialog whose positive
        // button should open the policy access settings.
        ring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, ring.getHeight() / 2f, 0));
        ring.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, ring.getWidth() / 2f, ring.getHeight() / 2f, 0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, shadowOf(panel).getNextStartedActivity().getAction());
    }
}
