/*
 * Adds and removes a package while the launcher runs and reads the drawer's app list after each
 * change. Each change is made in the package manager and then announced through the LauncherApps
 * shadow, and the helper waits for the update to land.
 */
package com.gn8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.LauncherApps;
import java.util.ArrayList;
import java.util.List;
import launcher.launcher.note.Routes;
import launcher.launcher.note.StartApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Apps installed or removed while the launcher runs join or leave the drawer and the home screen. */
@RunWith(RobolectricTestRunner.class)
public class PackageChangeTest {

    /**
     * Waits about a second, in 20 rounds of sleeping and idling, so the change reaches the drawer.
     * It then returns the app titles in list order.
     */
    private static List<String> drawer(Launcher launcher) throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            Routes.idle();
        }
        List<String> titles = new ArrayList<>();
        for (app.model.AppInfo app : launcher.mAppsView.mApps.getApps()) titles.add(app.title.toString());
        return titles;
    }

    @Test
    public void installedAppJoinsTheDrawerAndRemovedAppLeavesDrawerAndHome() throws Exception {
        StartApp.installExampleApps(RuntimeEnvironment.getApplication());
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        StartApp.waitForHomeScreen(launcher);
        LauncherApps apps = launcher.getSystemService(LauncherApps.class);

        StartApp.installApps(launcher, new String[][] {{"com.example.notes", "com.example.notes.NotesActivity", "Notes"}});
        // Installing alone is not enough, because the running launcher hears of the package only
        // through this callback.
        shadowOf(apps).notifyPackageAdded("com.example.notes");
        // The drawer stays in alphabetical order, with Notes added at the end.
        assertEquals(List.of("Camera", "Clock", "Mail", "Maps", "Music", "Notes"), drawer(launcher));

        // The package leaves the package manager before the removal is announced, so the two
        // agree.
        shadowOf(launcher.getPackageManager()).deletePackage("com.example.maps");
        shadowOf(apps).notifyPackageRemoved("com.example.maps");
        assertEquals(List.of("Camera", "Clock", "Mail", "Music", "Notes"), drawer(launcher));
        // No home-screen view is labelled Maps any more.
        assertNull(Routes.label(launcher, "Maps"));
    }
}
