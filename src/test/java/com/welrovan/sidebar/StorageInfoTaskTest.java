/*
 * Registers one launcher activity with the package manager, runs StorageInfoTask's two steps on
 * the test thread, and checks the texts and the ring on the storage page. Between the steps, the
 * block and byte fields are overwritten, so the figures shown do not depend on the machine's disk.
 * The app count is left as the background step found it.
 */
package com.welrovan.sidebar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The storage page: free space in GiB, the launchable-app count and the used-share ring. */
@RunWith(RobolectricTestRunner.class)
public class StorageInfoTaskTest {
    @Test
    public void countsLaunchableAppsAndDrawsTheUsedShare() {
        StorageManageActivity activity = Robolectric.buildActivity(StorageManageActivity.class).setup().get();
        ComponentName app = new ComponentName("com.example.notes", "com.example.notes.Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(app, filter);

        StorageInfoTask task = new StorageInfoTask(activity);
        // Called directly, the background step runs synchronously on this thread.
        task.doInBackground(new Integer[0]);
        task.usedBlocks = 750;
        task.totalBlocks = 1000;
        // 5368709120 bytes is 5 × 1024³, which should show as "5.0".
        task.availableBytes = 5368709120L;
        task.onPostExecute(null);

        assertEquals("5.0", activity.availableSizeText.getText().toString());
        assertEquals("2 apps installed", activity.installedAppText.getText().toString()); // with the launcher itself
        // 750 of 1000 blocks used is three quarters of 360 degrees, which is 270.
        assertEquals(270, activity.storageDrawable.sweepAngle);
    }
}
