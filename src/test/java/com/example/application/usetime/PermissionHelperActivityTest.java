/*
 * Builds PermissionHelperActivity twice. A plain start is expected to open the system usage-access
 * settings, and a start whose action extra is action_finis_self is expected to finish at once.
 */
package com.example.application.usetime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The usage-access request: it opens the system screen, and its "finish self" restart closes it. */
@RunWith(RobolectricTestRunner.class)
public class PermissionHelperActivityTest {
    @Test
    public void opensUsageAccessSettingsThenClosesOnFinishSelf() {
        // Only create() runs, and the settings screen has already been started by then.
        PermissionHelperActivity activity = Robolectric.buildActivity(PermissionHelperActivity.class).create().get();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, started.getAction());

        // The extra value is used exactly as spelled, action_finis_self.
        Intent finishSelf = new Intent(activity, PermissionHelperActivity.class).putExtra("action", "action_finis_self");
        PermissionHelperActivity restarted = Robolectric.buildActivity(PermissionHelperActivity.class, finishSelf).create().get();
        assertTrue(restarted.isFinishing());
    }
}
