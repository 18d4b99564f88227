/*
 * Opens overview mode, taps its theme button and checks that the started intent names the theme
 * store with the THEME tab extra. It also checks that the package manager resolves that intent to
 * an activity.
 */
package com.gn8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import launcher.launcher.note.R;
import launcher.launcher.note.StartApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The overview panel's theme button opens the theme store, which the app registers, on its THEME tab. */
@RunWith(RobolectricTestRunner.class)
public class ThemeStoreButtonTest {

    @Test
    public void themeButtonOpensTheStoreOnItsThemeTab() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        StartApp.waitForHomeScreen(launcher);
        // The theme button belongs to the overview panel, so overview mode is shown first.
        launcher.showOverviewMode(false);

        launcher.findViewById(R.id.theme_button).performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(KKStoreTabHostActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("THEME", started.getStringExtra("EXTRA_TAB_STRING"));
        // Resolving the intent proves the store activity is declared for the app.
        assertNotNull(launcher.getPackageManager().resolveActivity(started, 0));
    }
}
