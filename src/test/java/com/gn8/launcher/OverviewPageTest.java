package com.gn8.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import launcher.launcher.note.StartApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A page tapped in the overview brings the home screen back on that page; on the home screen a tap on a page does nothing. */
@RunWith(RobolectricTestRunner.class)
public class OverviewPageTest {
    @Test
    public void tappedPageLeavesOverview() throws InterruptedException {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        StartApp.waitForHomeScreen(launcher);
        CellLayout page = (CellLayout) launcher.mWorkspace.getChildAt(0);
        page.performClick();
        assertEquals(Launcher.State.WORKSPACE, Launcher.mState);

        launcher.showOverviewMode(false);
        assertEquals(Launcher.State.OVERVIEW, Launcher.mState);
        page.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Launcher.State.WORKSPACE, Launcher.mState);
        assertEquals(1f, launcher.mWorkspace.getScaleX(), 0f);
    }
}
