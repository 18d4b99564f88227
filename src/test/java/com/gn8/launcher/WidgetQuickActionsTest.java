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

    private static View placedFlipClock(Launcher launcher) {
        View[] found = new View[1];
        launcher.mWorkspace.mapOverItems(false, (view, info) -> {
            if (view instanceof LauncherAppWidgetHostView && view.findViewById(R.id.flip_widget) != null) found[0] = view;
            return found[0] != null;
        });
        return found[0];
    }

    /** Holds a finger on the widget past the long-press timeout and lifts it: the quick actions. */
    private static ViewGroup hold(Launcher launcher, View widget) {
        int[] at = new int[2];
        launcher.getDragLayer().getDescendantCoordRelativeToSelf(widget, at);
        long down = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent ev = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                    at[0] + widget.getWidth() / 2f, at[1] + widget.getHeight() / 2f, 0);
            launcher.getDragLayer().dispatchTouchEvent(ev);
            ev.recycle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        return (ViewGroup) launcher.mWorkspace.mQuickAction.getContentView();
    }

    @Test
    public void heldWidgetEditsInItsSheetAndIsRemoved() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        StartApp.waitForHomeScreen(launcher);
        launcher.findViewById(R.id.widget_button).performClick();
        ViewGroup tray = launcher.findViewById(R.id.widgets_list);
        for (int i = 0; i < tray.getChildCount(); i++) {
            View cell = tray.getChildAt(i);
            if ("Flip clock".contentEquals(((TextView) cell.findViewById(R.id.widget_name)).getText())) cell.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        View widget = placedFlipClock(launcher);
        long id = ((ItemInfo) widget.getTag()).id;

        ViewGroup actions = hold(launcher, widget);
        assertEquals("Remove", ((TextView) actions.getChildAt(0)).getText().toString());
        actions.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launcher.getSupportFragmentManager().findFragmentByTag("widget_dialog") instanceof FlipWidgetConfigBottomSheet);
        ((FlipWidgetConfigBottomSheet) launcher.getSupportFragmentManager().findFragmentByTag("widget_dialog")).dismissNow();

        hold(launcher, widget).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(placedFlipClock(launcher));
        assertNull(launcher.mBlurView);
        try (Cursor c = launcher.getContentResolver().query(LauncherSettings.Favorites.CONTENT_URI, null,
                LauncherSettings.Favorites._ID + "=?", new String[] {Long.toString(id)}, null)) {
            assertEquals(0, c.getCount());
        }
    }
}
