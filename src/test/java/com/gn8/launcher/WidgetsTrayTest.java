/*
 * Places the launcher's digital clock from the widgets tray and checks where it lands, what is
 * stored and what a restart brings back. Other tests fill the free rows, resize a placed clock,
 * and drop a clock where it would run off the grid. Each test starts a launcher over the five
 * example apps, and the helpers open the tray, tap the clock cell and collect the widget host
 * views.
 */
package com.gn8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.gn8.launcher.widget.custom.DigitalClockWidgetView;
import java.util.ArrayList;
import java.util.List;
import launcher.launcher.note.R;
import launcher.launcher.note.Routes;
import launcher.launcher.note.StartApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The widgets tray places one of the launcher's own widgets on a free span; it is stored and comes back. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTrayTest {

    /**
     * Collects every widget host view in the workspace walk's order.
     */
    private static List<LauncherAppWidgetHostView> widgets(Workspace workspace) {
        List<LauncherAppWidgetHostView> widgets = new ArrayList<>();
        workspace.mapOverItems(false, (view, info) -> {
            if (view instanceof LauncherAppWidgetHostView) widgets.add((LauncherAppWidgetHostView) view);
            return false;
        });
        return widgets;
    }

    /**
     * Builds a new launcher activity and waits for its home screen. A second call stands for a
     * fresh start that reads the stored items.
     */
    private static Launcher start() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        StartApp.waitForHomeScreen(launcher);
        return launcher;
    }

    /**
     * Throws if the tray has no cell with this name, so a missing widget fails the test at this
     * point.
     */
    private static void tapDigitalClockInTray(Launcher launcher) {
        launcher.findViewById(R.id.widget_button).performClick();
        ViewGroup list = launcher.findViewById(R.id.widgets_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = list.getChildAt(i);
            if ("Digital clock".contentEquals(((TextView) cell.findViewById(R.id.widget_name)).getText())) {
                cell.performClick();
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("the tray lists no digital clock");
    }

    @Test
    public void placedClockIsStoredComesBackOnTheNextStartAndOpensTheCalendar() throws Exception {
        StartApp.installExampleApps(RuntimeEnvironment.getApplication());
        Launcher launcher = start();
        // The tray is opened from overview mode, and placing a widget must still return to the
        // workspace.
        launcher.showOverviewMode(false);
        tapDigitalClockInTray(launcher);

        assertEquals(Launcher.State.WORKSPACE, Launcher.mState);
        assertEquals(View.GONE, launcher.mWidgetsView.getVisibility());
        // Five apps fill the first row and one cell of the second: the 4 x 1 clock takes the third row.
        LauncherAppWidgetHostView placed = widgets(launcher.mWorkspace).get(0);
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) placed.getLayoutParams();
        assertEquals(0, lp.cellX);
        assertEquals(2, lp.cellY);
        assertEquals(4, lp.cellHSpan);
        assertTrue(placed.getChildAt(0) instanceof DigitalClockWidgetView);

        // The new launcher reads the clock from storage, so its custom-widget flag and row must
        // come back.
        Launcher next = start();
        List<LauncherAppWidgetHostView> restored = widgets(next.mWorkspace);
        assertEquals(1, restored.size());
        LauncherAppWidgetInfo info = (LauncherAppWidgetInfo) restored.get(0).getTag();
        assertTrue(info.isCustomWidget());
        assertEquals(2, info.cellY);
        // A tap on the date must open the calendar's content URI.
        restored.get(0).findViewById(R.id.digital_date).performClick();
        Intent started = shadowOf(next).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("content://com.android.calendar/", started.getDataString());
    }

    @Test
    public void widgetWithNoRoomLeftIsNotPlacedAndTheTrayStaysOpen() throws Exception {
        StartApp.installExampleApps(RuntimeEnvironment.getApplication());
        Launcher launcher = start();
        // With a 4 × 5 grid, rows 0 and 1 hold the apps, so rows 2, 3 and 4 take one four-wide
        // clock each.
        for (int i = 0; i < 3; i++) tapDigitalClockInTray(launcher);
        assertEquals(3, widgets(launcher.mWorkspace).size());

        // Row 1 has only 3 free cells, so the fourth clock finds no four-wide gap.
        tapDigitalClockInTray(launcher);
        assertEquals(3, widgets(launcher.mWorkspace).size());
        assertEquals(launcher.getString(R.string.out_of_space), ShadowToast.getTextOfLatestToast());
        // After a failed placement the tray stays open and the launcher stays in the widgets
        // state.
        assertEquals(Launcher.State.WIDGETS, Launcher.mState);
        assertEquals(View.VISIBLE, launcher.mWidgetsView.getVisibility());
    }

    @Test
    public void placedWidgetTakesANewSpanOnlyWhereItsCellsAreFreeAndOnTheGrid() throws Exception {
        StartApp.installExampleApps(RuntimeEnvironment.getApplication());
        Launcher launcher = start();
        tapDigitalClockInTray(launcher);
        LauncherAppWidgetHostView clock = widgets(launcher.mWorkspace).get(0);
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) clock.getLayoutParams();

        // Growing the clock to 4 × 2 uses the free row 3 and updates both the layout params and
        // the stored item.
        assertTrue(launcher.mWorkspace.adjustWidgetSpan(clock, 4, 2));
        assertEquals(2, lp.cellVSpan);
        assertEquals(2, ((LauncherAppWidgetInfo) clock.getTag()).spanY);
        // Five columns do not fit a four-column grid.
        assertFalse(launcher.mWorkspace.adjustWidgetSpan(clock, 5, 2));

        // The second clock takes row 4, because row 3 is now covered by the first clock.
        tapDigitalClockInTray(launcher);
        // A span of 3 would need rows 2 to 4, so the resize is refused and the span stays at 2.
        assertFalse(launcher.mWorkspace.adjustWidgetSpan(clock, 4, 3));
        assertEquals(2, lp.cellVSpan);
    }

    @Test
    public void placedClockDroppedWhereItWouldRunOffTheGridStaysOnItsCells() throws Exception {
        StartApp.installExampleApps(RuntimeEnvironment.getApplication());
        // A widget is held through its long press, which fires only while the launcher's window has focus.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().windowFocusChanged(true).get();
        StartApp.waitForHomeScreen(launcher);
        tapDigitalClockInTray(launcher);
        LauncherAppWidgetHostView clock = widgets(launcher.mWorkspace).get(0);

        // The 4 x 1 clock taken by its middle and let go over cell (1, 3): three of its cells would lie off the page.
        Routes.drag(launcher, clock);
        Routes.moveTo(launcher, Routes.cellCenter(launcher, 1, 3));
        Routes.release(launcher);

        // The drop did not duplicate or remove the widget.
        assertEquals(1, widgets(launcher.mWorkspace).size());
        assertEquals(View.VISIBLE, clock.getVisibility());
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) clock.getLayoutParams();
        assertEquals(0, lp.cellX);
        assertEquals(2, lp.cellY);
        // A fresh start still finds one stored widget.
        assertEquals(1, widgets(start().mWorkspace).size());
    }
}
