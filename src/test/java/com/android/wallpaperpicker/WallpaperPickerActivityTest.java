package com.android.wallpaperpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import java.io.FileOutputStream;
import launcher.launcher.note.R;
import launcher.launcher.note.StartApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The overview panel's wallpaper button opens the picker; a built-in tile is set, a picked non-image is refused. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperPickerActivityTest {

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void setTile(WallpaperPickerActivity picker, int tile, int option) throws Exception {
        ((ViewGroup) picker.findViewById(R.id.wallpaper_list)).getChildAt(tile).performClick();
        picker.findViewById(R.id.set_wallpaper_button).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(option);
        settle();
    }

    @Test
    public void builtInWallpaperIsSetAndAPickedNonImageIsRefused() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        StartApp.waitForHomeScreen(launcher);
        launcher.showOverviewMode(false);
        launcher.findViewById(R.id.wallpaper_button).performClick();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        WallpaperPickerActivity picker = Robolectric.buildActivity(WallpaperPickerActivity.class, intent).setup().get();
        settle();

        // The third built-in wallpaper (red) to the home screen only.
        setTile(picker, 3, 0);
        WallpaperManager manager = WallpaperManager.getInstance(picker);
        Bitmap home = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(0xFFE53935, home.getPixel(home.getWidth() / 2, home.getHeight() / 2));
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // A second picker gets a file from the gallery that is no image: nothing is set, the user is told.
        WallpaperPickerActivity second = Robolectric.buildActivity(WallpaperPickerActivity.class, intent).setup().get();
        File file = new File(second.getCacheDir(), "picked");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("not an image".getBytes());
        }
        second.findViewById(R.id.pick_image).performClick();
        shadowOf(second).receiveResult(shadowOf(second).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        setTile(second, 4, 1);
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        assertEquals(second.getString(R.string.wallpaper_set_fail), ShadowToast.getTextOfLatestToast());
    }
}
