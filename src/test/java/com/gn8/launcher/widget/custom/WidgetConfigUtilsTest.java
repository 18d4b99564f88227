/*
 * Checks that a widget's frame photo, recorded in preferences under its widget id, is found by
 * ColorWidgetBean. It also checks that removing the photo deletes both the file and the preference
 * entry.
 */
package com.gn8.launcher.widget.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A widget's frame photo: stored by id, then removed with its file. */
@RunWith(RobolectricTestRunner.class)
public class WidgetConfigUtilsTest {
    @Test
    public void removingAPhotoDeletesTheFileAndItsKey() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File photo = new File(context.getFilesDir(), "frame_42.png");
        photo.getParentFile().mkdirs();
        photo.createNewFile();
        // commit writes synchronously, so the lookup on the next line already sees the path stored
        // under id 42.
        context.getSharedPreferences("widget_cfg_pref_name", 0).edit().putString("frame_path_42", photo.getPath()).commit();
        assertEquals(photo, ColorWidgetBean.Companion.getWidgetPhoto(context, 42));

        // The checks follow this call with no waiting, relying on the blocking variant to finish
        // its work before it returns.
        WidgetConfigUtils.Companion.removeWidgetPhotoBlocking(context, 42);
        assertFalse(photo.exists());
        assertNull(ColorWidgetBean.Companion.getWidgetPhoto(context, 42));
    }
}
