/*
 * Feeds StatFs fixed numbers for the data directory, builds the storage card in a plain activity
 * and waits until its used-space text is filled. It then checks the texts, the level bar and which
 * page a click opens.
 */
package com.welrovan.sidebar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import com.welrovan.sidebar.view.StorageMemoryView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

/** The sidebar's storage card: used and total space with a level bar; a tap opens the storage page. */
@RunWith(RobolectricTestRunner.class)
public class StorageCardTest {
    @Test
    public void showsUsedShareAndOpensStoragePage() throws Exception {
        // 1000 blocks with 250 free and 250 available leave 750 used; at Robolectric's 4096-byte
        // blocks that is 3,072,000 of 4,096,000 bytes, shown in units of 1024² as 2.9 and 3.9 MB.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 250, 250);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StorageMemoryView card = new StorageMemoryView(activity);
        activity.setContentView(card);
        for (int i = 0; i < 100 && card.binding.usedText.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("2.9 MB", card.binding.usedText.getText().toString());
        assertEquals("/ 3.9 MB", card.binding.totalText.getText().toString());
        // Drawable levels run from 0 to 10000, so 750 of 1000 used blocks gives 7500.
        assertEquals(7500, card.progressDrawable.getLevel());

        card.performClick();
        assertEquals(StorageManageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
