/*
 * Drives the launcher under Robolectric to place widgets from the widgets tray and check what they
 * show and start. placeFromTray opens the tray, clicks each cell whose name matches the label, and
 * idles the main looper so the placement work runs. It then walks the workspace for a widget host
 * view holding the wanted view id, and fails the test if none is found. The clock test compares
 * the hour and minute digits with the current time, then opens the clock's config sheet and picks
 * the 12-hour format. The search test taps the bar and reads the next started activity.
 */
package com.gn8.launcher.flip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.gn8.launcher.Launcher;
import com.gn8.launcher.LauncherAppWidgetHostView;
import java.util.Calendar;
import java.util.Locale;
import launcher.launcher.note.R;
import launcher.launcher.note.StartApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The flip clock and the search bar, placed from the widgets tray. */
@RunWith(RobolectricTestRunner.class)
public class FlipWidgetViewTest {

    /**
     * Gives back the inner view with the given id, not the host view, so callers can cast it to
     * the widget class or click it directly.
     */
    private static View placeFromTray(Launcher launcher, String label, int id) {
        launcher.findViewById(R.id.widget_button).performClick();
        ViewGroup list = launcher.findViewById(R.id.widgets_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = list.getChildAt(i);
            // contentEquals compares the label with the cell's CharSequence text, so styled or
            // non-String text still matches.
            if (label.contentEquals(((TextView) cell.findViewById(R.id.widget_name)).getText())) cell.performClick();
        }
        // Runs the work queued by the cell click so the widget is on the workspace before the walk
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        View[] found = new View[1];
        launcher.mWorkspace.mapOverItems(false, (view, info) -> {
            if (view instanceof LauncherAppWidgetHostView && view.findViewById(id) != null) found[0] = view.findViewById(id);
            return false;
        });
        assertNotNull(label + " is on the home screen", found[0]);
        return found[0];
    }

    @Test
    public void flipClockShowsTheTimeAndItsSheetSwitchesTo12Hours() throws Exception {
        StartApp.installExampleApps(RuntimeEnvironment.getApplication());
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        StartApp.waitForHomeScreen(launcher);
        FlipWidgetView clock = (FlipWidgetView) placeFromTray(launcher, "Flip clock", R.id.flip_widget);
        TextView hour = clock.findViewById(R.id.flip_hour);
        TextView minute = clock.findViewById(R.id.flip_minute);
        Calendar now = Calendar.getInstance();
        // Two-digit, zero-padded 24-hour text is expected, so 9 o'clock shows as "09".
        assertEquals(String.format(Locale.getDefault(), "%02d", now.get(Calendar.HOUR_OF_DAY)), hour.getText().toString());
        assertEquals(String.format(Locale.getDefault(), "%02d", now.get(Calendar.MINUTE)), minute.getText().toString());

        clock.openFlipWidgetConfig();
        shadowOf(Looper.getMainLooper()).idle();
        FlipWidgetConfigBottomSheet sheet = (FlipWidgetConfigBottomSheet)
                launcher.getSupportFragmentManager().findFragmentByTag("widget_dialog");
        // The sheet was found by its "widget_dialog" tag; its 12-hour button is clicked inside the
        // sheet's own view.
        sheet.requireView().findViewById(R.id.flip_format_12).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Calendar.HOUR runs from 0 to 11, so noon and midnight give 0, which the 12-hour clock
        // shows as 12; 12:30 gives HOUR 0, so "12" is expected.
        int h12 = now.get(Calendar.HOUR) == 0 ? 12 : now.get(Calendar.HOUR);
        assertEquals(String.format(Locale.getDefault(), "%02d", h12), hour.getText().toString());
        // Once the format is picked, no fragment may remain under the sheet's tag.
        assertEquals(null, launcher.getSupportFragmentManager().findFragmentByTag("widget_dialog"));
    }

    @Test
    public void searchBarTapAsksForTheSearchScreen() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        StartApp.waitForHomeScreen(launcher);
        placeFromTray(launcher, "Search", R.id.search_widget_bar).performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals("com.example.search.SearchActivity", started.getComponent().getClassName());
    }
}
