/*
 * Inflates the digital date widget into a plain activity and checks its text, its
 * TimeChangeNotifier registration and its tap intent. listening scans the notifier's shared
 * listener list, under that list's own lock, for a weak reference that points to the given view.
 * The first test checks the date right after inflation, registration once attached, a refresh
 * through onTimeChange, and unregistration once detached.
 */
package com.gn8.launcher.widget.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import app.flags.TimeChangeNotifier;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import launcher.launcher.note.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The digital date widget: its layout shows today's date, refreshes on a time change while attached, and opens the calendar. */
@RunWith(RobolectricTestRunner.class)
public class DigitalClockWidgetViewTest {

    /**
     * Compares by identity, and a cleared weak reference returns null, so it never matches a live
     * view.
     */
    private static boolean listening(DigitalClockWidgetView view) {
        synchronized (TimeChangeNotifier.listeners) {
            for (Object ref : TimeChangeNotifier.listeners) {
                if (((WeakReference) ref).get() == view) return true;
            }
        }
        return false;
    }

    @Test
    public void showsTheDateAndListensOnlyWhileAttached() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DigitalClockWidgetView view = (DigitalClockWidgetView) LayoutInflater.from(activity)
                .inflate(new DigitalClockWidget().getWidgetLayout(), null);
        TextView day = view.findViewById(R.id.digital_date);
        // The expected text uses the same format string resource and the default locale as the
        // widget.
        String today = new SimpleDateFormat(activity.getString(R.string.digital_date_format), Locale.getDefault())
                .format(new Date());
        assertEquals(today, day.getText().toString());

        activity.setContentView(view);
        assertTrue(listening(view));
        // The text is blanked first, so the next assertion passes only if onTimeChange writes the
        // date again.
        day.setText("");
        view.onTimeChange();
        assertEquals(today, day.getText().toString());

        ((ViewGroup) view.getParent()).removeView(view);
        assertFalse(listening(view));
    }

    @Test
    public void tapOpensTheCalendarInANewTask() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DigitalClockWidgetView view = (DigitalClockWidgetView) LayoutInflater.from(activity)
                .inflate(R.layout.app_custom_digital_widget, null);
        view.findViewById(R.id.digital_date).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The calendar's content URI with the type "time/epoch" is expected.
        assertEquals("content://com.android.calendar/", started.getDataString());
        assertEquals("time/epoch", started.getType());
        // Checks the single flag bit with a mask, so other flags on the intent do not matter.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
