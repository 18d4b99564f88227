/*
 * Places the clock widget through the launcher's widget tray and checks the result on the home
 * screen: a host two cells wide, the current minute in its minute text, and an empty style. It
 * then stores a style for the widget's id. Detaching and re-attaching the view shows that it picks
 * the stored value up again on attach.
 */
package com.gn8.launcher.widget.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.gn8.launcher.Launcher;
import com.gn8.launcher.LauncherAppWidgetHostView;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import launcher.launcher.note.R;
import launcher.launcher.note.StartApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Samsung clock, placed from the tray as a 2x2, shows the minutes under the hours and reads its stored style. */
@RunWith(RobolectricTestRunner.class)
public class SamsungClockViewTest {

    @Test
    public void placedClockShowsTheTimeAndItsStoredStyle() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        StartApp.waitForHomeScreen(launcher);
        launcher.findViewById(R.id.widget_button).performClick();
        ViewGroup list = launcher.findViewById(R.id.widgets_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = list.getChildAt(i);
            // Each cell whose name matches is clicked; the loop doesn't break after a match.
            if ("Samsung clock".contentEquals(((TextView) cell.findViewById(R.id.widget_name)).getText())) cell.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // A one-element array, so the lambda below, which may only read effectively final locals,
        // can hand the found view out.
        SamsungClockView[] found = new SamsungClockView[1];
        launcher.mWorkspace.mapOverItems(false, (view, info) -> {
            if (view instanceof LauncherAppWidgetHostView && ((ViewGroup) view).getChildAt(0) instanceof SamsungClockView) {
                found[0] = (SamsungClockView) ((ViewGroup) view).getChildAt(0);
            }
            return false;
        });
        assertNotNull(found[0]);
        // The clock's parent is the widget host view, whose CellLayout params carry the span; 2
        // means two cells wide.
        assertEquals(2, ((com.gn8.launcher.CellLayout.LayoutParams) ((View) found[0].getParent()).getLayoutParams()).cellHSpan);
        SimpleDateFormat minute = new SimpleDateFormat("mm", Locale.getDefault());
        String shown = ((TextView) found[0].findViewById(R.id.samsung_clock_minute)).getText().toString();
        // The previous minute is also accepted, in case the clock crossed a minute boundary
        // between drawing its text and this check.
        assertTrue(shown, shown.equals(minute.format(new Date()))
                || shown.equals(minute.format(new Date(System.currentTimeMillis() - 60000))));
        assertEquals("", found[0].widgetType);

        ColorWidgetBean.Companion.setWidgetType(launcher, found[0].widgetId, "clock_style_1");
        // Calling detach and attach directly makes the view read its style from storage again
        // without rebuilding it.
        found[0].onDetachedFromWindow();
        found[0].onAttachedToWindow();
        assertEquals("clock_style_1", found[0].widgetType);
    }
}
