/*
 * Places the compose clock from the tray, switches it to the compose_clock_5 style, and drives its
 * photo frame through the platform photo picker twice. The first pick is cancelled and must leave
 * both the frame's drawable and the widget's stored photo as they were. The second pick returns a
 * PNG written to the cache folder. After it, the frame must show a different drawable and
 * ColorWidgetBean must report a stored photo file for the widget id.
 */
package com.gn8.launcher.widget.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.gn8.launcher.Launcher;
import com.gn8.launcher.LauncherAppWidgetHostView;
import java.io.File;
import java.io.FileOutputStream;
import launcher.launcher.note.R;
import launcher.launcher.note.StartApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The compose clock's photo style: a tap on its frame opens the photo picker; a cancelled pick keeps the frame, a picked picture fills it and is kept. */
@RunWith(RobolectricTestRunner.class)
public class ComposeClockPhotoTest {

    @Test
    public void framePicksAPhotoAndIgnoresACancelledPick() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        StartApp.waitForHomeScreen(launcher);
        // The tray's second cell is expected to be the compose clock.
        launcher.findViewById(R.id.widget_button).performClick();
        ((ViewGroup) launcher.findViewById(R.id.widgets_list)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ComposeClockWeatherWidgetView[] found = new ComposeClockWeatherWidgetView[1];
        launcher.mWorkspace.mapOverItems(false, (view, info) -> {
            // The widget view is the first child of its host view.
            if (view instanceof LauncherAppWidgetHostView && ((ViewGroup) view).getChildAt(0) instanceof ComposeClockWeatherWidgetView) {
                found[0] = (ComposeClockWeatherWidgetView) ((ViewGroup) view).getChildAt(0);
            }
            return false;
        });
        ComposeClockWeatherWidgetView clock = found[0];
        // The photo frame is looked up only after switching to this style and idling.
        clock.updateType("compose_clock_5");
        shadowOf(Looper.getMainLooper()).idle();
        ImageView frame = clock.findViewById(R.id.frame_iv);
        // The frame's starting drawable object is kept so later checks can tell whether it was
        // replaced.
        Drawable placeholder = frame.getDrawable();

        frame.performClick();
        // The frame must start the picker for a result; receiveResult below sends the answer back
        // to the launcher against that same intent.
        Intent pick = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.getAction());
        shadowOf(launcher).receiveResult(pick, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(placeholder, frame.getDrawable());
        // Null means no photo has been stored for this widget id.
        assertNull(ColorWidgetBean.Companion.getWidgetPhoto(launcher, clock.widgetId));

        File picture = new File(launcher.getCacheDir(), "picked.png");
        // A 200 by 120 bitmap filled with one colour and written as PNG stands in for the picked
        // photo.
        Bitmap blue = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
        blue.eraseColor(0xFF2196F3);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        frame.performClick();
        pick = shadowOf(launcher).getNextStartedActivityForResult().intent;
        shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Polls for up to 100 rounds of a 50 ms sleep followed by a main-looper idle, about five
        // seconds in all. It stops as soon as the frame's drawable is no longer the placeholder.
        for (int i = 0; i < 100 && frame.getDrawable() == placeholder; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // assertNotSame compares by identity against the kept placeholder object.
        assertNotSame(placeholder, frame.getDrawable());
        assertTrue(ColorWidgetBean.Companion.getWidgetPhoto(launcher, clock.widgetId).isFile());
    }
}
