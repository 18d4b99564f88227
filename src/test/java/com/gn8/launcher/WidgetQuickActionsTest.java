/*
 * Places two widgets from the tray, then holds each one past the long-press timeout to bring up
 * its quick-action popup. On the first widget Edit must open its bottom sheet. On the second,
 * Remove must drop its view, clear the blur and delete its row from the favorites table.
 */
package com.gn8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.gn8.launcher.flip.FlipWidgetConfigBottomSheet;
import java.time.Duration;
import launcher.launcher.note.R;
import launcher.launcher.note.StartApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A placed widget held down shows its quick actions: Edit opens its sheet, Remove takes it off and out of the database. */
@RunWith(RobolectricTestRunner.class)
public class WidgetQuickActionsTest {

    /**
     * Finds the first host view that contains a view with the given id, or returns null. A true
     * return stops the walk as soon as it is found.
     */
    private static View placed(Launcher launcher, int id) {
        View[] found = new View[1];
        launcher.mWorkspace.mapOverItems(false, (view, info) -> {
            if (view instanceof LauncherAppWidgetHostView && view.findViewById(id) != null) found[0] = view;
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Opens the tray and clicks the first cell with the given name. If no cell matches, nothing is
     * placed and no error is raised.
     */
    private static void placeFromTray(Launcher launcher, String label) {
        launcher.findViewById(R.id.widget_button).performClick();
        ViewGroup tray = launcher.findViewById(R.id.widgets_list);
        for (int i = 0; i < tray.getChildCount(); i++) {
            View cell = tray.getChildAt(i);
            if (label.contentEquals(((TextView) cell.findViewById(R.id.widget_name)).getText())) {
                cell.performClick(); // the first size listed
                break;
            }
        }
        // Idling lets the posted placement finish before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Holds a finger on the widget past the long-press timeout and lifts it: the quick actions. */
    private static ViewGroup hold(Launcher launcher, View widget) {
        int[] at = new int[2];
        // Gets the widget's position in drag-layer coordinates, because the events are sent to the
        // drag layer.
        launcher.getDragLayer().getDescendantCoordRelativeToSelf(widget, at);
        long down = SystemClock.uptimeMillis();
        // Sends DOWN, then UP at the same centre point, with a one-second idle after each, so the
        // gap between them passes the long-press timeout.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent ev = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                    at[0] + widget.getWidth() / 2f, at[1] + widget.getHeight() / 2f, 0);
            launcher.getDragLayer().dispatchTouchEvent(ev);
            ev.recycle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // Returns the content of the popup the workspace shows for the quick actions.
        return (ViewGroup) launcher.mWorkspace.mQuickAction.getContentView();
    }

    @Test
    public void heldWidgetEditsInItsSheetAndIsRemoved() throws Exception {
        // Window focus is given because the long press fires only while the window has focus.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().windowFocusChanged(true).get();
        StartApp.waitForHomeScreen(launcher);
        placeFromTray(launcher, "Flip clock");
        placeFromTray(launcher, "Search");

        ViewGroup actions = hold(launcher, placed(launcher, R.id.flip_widget));
        // In this popup child 0 is Remove, so child 1 is the Edit action that is tapped next.
        assertEquals("Remove", ((TextView) actions.getChildAt(0)).getText().toString());
        actions.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is found by its fragment tag and dismissed at once, so it is gone before the
        // next hold.
        assertTrue(launcher.getSupportFragmentManager().findFragmentByTag("widget_dialog") instanceof FlipWidgetConfigBottomSheet);
        ((FlipWidgetConfigBottomSheet) launcher.getSupportFragmentManager().findFragmentByTag("widget_dialog")).dismissNow();

        // The search bar takes taps itself: the held press reaches the widget through its long-press helper.
        View search = placed(launcher, R.id.search_widget_bar);
        // The id is read before removal so that the table can be queried afterwards.
        long id = ((ItemInfo) search.getTag()).id;
        hold(launcher, search).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(placed(launcher, R.id.search_widget_bar));
        assertNull(launcher.mBlurView);
        // Querying by that id must find no row, so the removal reached the database.
        try (Cursor c = launcher.getContentResolver().query(LauncherSettings.Favorites.CONTENT_URI, null,
                LauncherSettings.Favorites._ID + "=?", new String[] {Long.toString(id)}, null)) {
            assertEquals(0, c.getCount());
        }
    }
}
