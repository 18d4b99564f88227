/*
 * Follows a wallpaper from the launcher's overview panel through WallpaperPickerActivity into the
 * shadow WallpaperManager. The intent the wallpaper button starts is reused to build each picker.
 * setTile is the common last step: select a tile, press set, choose a destination in the dialog,
 * then settle; option 0 targets the home screen and option 1 the lock screen. pick adds a gallery
 * step first, delivering a file URI as the result of the picker's image request.
 */
package com.android.wallpaperpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import com.gn8.launcher.Launcher;
import java.io.File;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import launcher.launcher.note.R;
import launcher.launcher.note.StartApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The overview panel's wallpaper button opens the picker; a built-in tile is set, a picked photo is cropped and saved, a picked non-image is refused. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperPickerActivityTest {

    /**
     * Twenty 50 ms sleeps, each followed by draining the main looper, give about a second for
     * decoding and setting to post back.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * tile indexes a child of wallpaper_list and option an item of the dialog the set button
     * opens; the latest dialog is taken to be that one.
     */
    private static void setTile(WallpaperPickerActivity picker, int tile, int option) throws Exception {
        ((ViewGroup) picker.findViewById(R.id.wallpaper_list)).getChildAt(tile).performClick();
        picker.findViewById(R.id.set_wallpaper_button).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(option);
        settle();
    }

    @Test
    public void builtInIsSetAPickedPhotoIsCroppedAndSavedANonImageRefused() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        StartApp.waitForHomeScreen(launcher);
        // Overview mode is shown first, since the wallpaper button is clicked from there.
        launcher.showOverviewMode(false);
        launcher.findViewById(R.id.wallpaper_button).performClick();
        // Robolectric does not launch the picker, so the started intent is taken from the shadow
        // and used to build it by hand.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        WallpaperPickerActivity picker = Robolectric.buildActivity(WallpaperPickerActivity.class, intent).setup().get();
        settle();

        // The third built-in wallpaper (red) to the home screen only.
        setTile(picker, 3, 0);
        WallpaperManager manager = WallpaperManager.getInstance(picker);
        Bitmap home = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // The centre pixel of the home bitmap is expected to be 0xFFE53935, and nothing is set for
        // the lock screen.
        assertEquals(0xFFE53935, home.getPixel(home.getWidth() / 2, home.getHeight() / 2));
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        // A successful set finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // A picked photo (1200x300) is cut to what the preview shows, set to the lock screen and saved.
        ByteArrayOutputStream photo = new ByteArrayOutputStream();
        Bitmap.createBitmap(1200, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, photo);
        WallpaperPickerActivity second = pick(intent, photo.toByteArray(), 1);
        Bitmap lock = shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK);
        // The crop keeps the full 300 px height and cuts the width below 1200.
        assertEquals(300, lock.getHeight());
        assertTrue(lock.getWidth() < 1200);
        // The cropped photo is kept, leaving one saved image.
        assertEquals(1, second.savedImages.loadImages().size());

        // A picked file that is no image: nothing is set or saved.
        WallpaperPickerActivity third = pick(intent, "not an image".getBytes(), 0);
        home = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // Home still shows the red set earlier, the picker ends with RESULT_CANCELED, and the
        // saved images stay at one.
        assertEquals(0xFFE53935, home.getPixel(home.getWidth() / 2, home.getHeight() / 2));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(third).getResultCode());
        assertEquals(1, third.savedImages.loadImages().size());
    }

    /** A new picker; the host's gallery hands back a file of these bytes, which is set to option. */
    private static WallpaperPickerActivity pick(Intent intent, byte[] bytes, int option) throws Exception {
        WallpaperPickerActivity picker = Robolectric.buildActivity(WallpaperPickerActivity.class, intent).setup().get();
        // The bytes go to a file in the picker's cache directory so its file URI can be handed
        // back as the gallery result.
        File file = new File(picker.getCacheDir(), "picked");
        Files.write(file.toPath(), bytes);
        picker.findViewById(R.id.pick_image).performClick();
        // The result answers the intent that the pick_image button started for a result, with the
        // file URI as its data.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The last tile in the list is selected, which the test takes to be the picked image.
        setTile(picker, ((ViewGroup) picker.findViewById(R.id.wallpaper_list)).getChildCount() - 1, option);
        return picker;
    }
}
