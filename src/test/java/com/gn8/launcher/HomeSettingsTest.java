/*
 * Each test installs the example apps, clears LauncherAppState's static instance and starts a new
 * launcher, then drives the settings through routes and preference clicks. Results are read back
 * from AppSettingsUtils, the drawer titles, the darker overlay view's background colour, toasts
 * and started intents. Routes.idle runs the work posted after a preference click, so the launcher
 * has applied the change before it is read. The notification-access test follows the dialog's
 * positive button to the chooser that wraps the platform's listener-settings intent.
 */
package com.gn8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceFragmentCompat;
import app.settings.AppSettingsUtils;
import launcher.launcher.note.R;
import launcher.launcher.note.Routes;
import launcher.launcher.note.StartApp;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The settings' Home screen items: hidden apps and their lock, a gesture's app, the darker overlay and badges. */
@RunWith(RobolectricTestRunner.class)
public class HomeSettingsTest {
    private Launcher launcher;

    @Before
    public void startLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartApp.installExampleApps(app);
        ReflectionHelpers.setStaticField(LauncherAppState.class, "INSTANCE", null); // the model loads for this test's app
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        StartApp.waitForHomeScreen(launcher);
    }

    @Test
    public void hiddenAppsLeaveHomeAndDrawerAndShowBehindTheirPattern() throws Exception {
        Activity lock = Routes.open("hidden_lock", launcher); // Mail and Maps hidden, pattern 1235, 1-2-3-4 entered
        assertEquals("com.example.mail;com.example.maps", AppSettingsUtils.getHideAppsPkg(launcher));
        assertNull(Routes.label(launcher, "Mail"));
        assertEquals("[Camera, Clock, Music]", Routes.drawerTitles(launcher).toString());
        ViewGroup screen = (ViewGroup) ((ViewGroup) lock.findViewById(android.R.id.content)).getChildAt(0);
        // The wrong-pattern message heads the lock screen and the lock stays open, because the
        // entered dots don't match.
        assertEquals(launcher.getString(R.string.unlock_pattern_wrong), ((TextView) screen.getChildAt(0)).getText().toString());
        assertFalse(lock.isFinishing());
        // The dot views are zero-based, so indexes 0, 1, 2 and 4 enter dots 1, 2, 3 and 5, which
        // is the stored pattern 1235.
        for (int dot : new int[] {0, 1, 2, 4}) ((ViewGroup) screen.getChildAt(1)).getChildAt(dot).performClick();
        // The right pattern opens the hidden-apps screen.
        assertEquals(HideAppsShowActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGesturesAppIsPickedOnceAndLaunched() throws Exception {
        Routes.open("gesture_app", launcher); // Clock picked, then Music refused
        // The toast shows the refusal: the gesture keeps only the app that was picked first.
        assertEquals("Over max limit", ShadowToast.getTextOfLatestToast());
        // The choice is stored as package and activity class joined by a semicolon.
        assertEquals("com.example.clock;com.example.clock.ClockActivity",
                AppSettingsUtils.getGestureAppsPkg(launcher, "pref_gesture_desktop_double_tap_string"));
        // The route also fires the gesture, which launches the stored Clock activity.
        assertEquals("com.example.clock.ClockActivity", shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDarkerOverlayFollowsItsSettings() throws Exception {
        PreferenceFragmentCompat page = Routes.page(Routes.open("settings", launcher));
        page.findPreference("pref_desktop_darker_overlay_enable").performClick();
        Routes.idle();
        // Alpha 0x4C is 76 of 255, about 30% black, before any opacity is chosen.
        assertEquals(0x4C000000, overlay());
        Routes.choose(page, "pref_desktop_darker_overlay_opacity", "70");
        // Choosing 70 gives alpha 0xB2: 0.7 times 255 is 178.5, kept as 178.
        assertEquals(0xB2000000, overlay());
        page.findPreference("pref_desktop_darker_overlay_enable").performClick();
        Routes.idle();
        // Switching the overlay off leaves a fully transparent colour of 0.
        assertEquals(0, overlay());
    }

    /**
     * Reads the overlay view's colour; the cast expects its background to be a ColorDrawable.
     */
    private int overlay() {
        return ((ColorDrawable) launcher.findViewById(R.id.darker_overlay).getBackground()).getColor();
    }

    @Test
    public void badgesAskForNotificationAccess() throws Exception {
        Activity settings = Routes.open("settings", launcher);
        Routes.page(settings).findPreference("pref_badges").performClick();
        Routes.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Routes.idle();
        Intent chooser = shadowOf(settings).getNextStartedActivity(); // the host has no such settings page: the chooser offers it
        // The chooser wraps the notification-listener settings intent in its EXTRA_INTENT extra.
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }
}
