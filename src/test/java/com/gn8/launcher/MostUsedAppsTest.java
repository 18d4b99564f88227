/*
 * Starts apps from the home screen and checks the drawer's most-used row. Maps is tapped once and
 * Mail twice. The test waits after each tap, then reads the row's children in order.
 */
package com.gn8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import launcher.launcher.note.R;
import launcher.launcher.note.Routes;
import launcher.launcher.note.StartApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Most-used apps (J6): each app the launcher starts is counted, and the drawer's row shows the most used first. */
@RunWith(RobolectricTestRunner.class)
public class MostUsedAppsTest {

    @Test
    public void appsStartedFromHomeFillTheDrawersRowMostUsedFirst() throws Exception {
        StartApp.installExampleApps(RuntimeEnvironment.getApplication());
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        StartApp.waitForHomeScreen(launcher);
        // Mail gets a count of 2 and Maps a count of 1, so Mail must lead the row.
        for (String app : new String[] {"Maps", "Mail", "Mail"}) {
            Routes.label(launcher, app).performClick();
            // Ten rounds of a 50 ms sleep plus a looper idle give the count time to be recorded
            // and posted back before the next tap.
            for (int i = 0; i < 10; i++) {
                Thread.sleep(50);
                Routes.idle();
            }
        }
        ViewGroup row = launcher.findViewById(R.id.most_apps_row);
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals("Mail", ((TextView) row.getChildAt(0)).getText().toString());
        assertEquals("Maps", ((TextView) row.getChildAt(1)).getText().toString());
        // Only two apps were started, so there is no third app label.
        assertFalse(row.getChildAt(2) instanceof TextView);
    }
}
