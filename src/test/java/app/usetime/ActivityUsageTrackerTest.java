/*
 * Starts a plain Activity through resume, sleeps, pauses it, and reads AppConfig.activityUsage
 * under the class name before and after; the difference must cover the sleep.
 */
package app.usetime;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The application times its screens: a screen resumed, then paused, counts the time between. */
@RunWith(RobolectricTestRunner.class)
public class ActivityUsageTrackerTest {
    @Test
    public void pauseAddsTheTimeSinceResume() throws Exception {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        long before = AppConfig.activityUsage.get(Activity.class.getName());
        Thread.sleep(300);
        screen.pause();
        long spent = AppConfig.activityUsage.get(Activity.class.getName()) - before;
        // The 5-second upper bound allows for a slow run but rejects a total that includes
        // unrelated time.
        assertTrue(spent >= 300 && spent < 5000);
    }
}
