/*
 * Runs the Customize screen end to end against a local WeatherServer that serves a temp folder,
 * with native graphics so bitmaps carry real pixels. A red 90 by 160 image is written where the
 * first recommended wallpaper is served, and Injector.serverUrl and RecommendSection.serverUrl are
 * both pointed at the server. The flow taps the first recommended card, presses Apply, and picks
 * lock in the dialog found by its tag. The test then reads Robolectric's WallpaperManager shadow
 * and the wallpaper preferences. RecommendSection.serverUrl is restored in finally, so later tests
 * see the earlier value.
 */
package app.theme.icon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import com.android.wallpaper.picker.CustomizationPickerActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import launcher.launcher.note.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import wallpaper.picker.RecommendSection;

/** Customize's Apply with a recommended wallpaper picked: the dialog's choice is where WallpaperPersistTask sets it, then the screen closes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomizeApplyTest {

    /**
     * Sleeping lets work on other threads finish and post back, and each round then drains the
     * main looper; 60 rounds of 50 ms allow about three seconds in all.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void lockChoiceSetsThePickedWallpaperOnTheLockScreenOnly() throws Exception {
        File dir = Files.createTempDirectory("customize").toFile();
        String base = new weather.server.WeatherServer(dir).baseUrl();
        injection.Injector.serverUrl = base;
        Bitmap red = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        File png = new File(dir, "built-in-wp/super13/1.jpg"); // the first recommended wallpaper on the wallpaper server
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String first = RecommendSection.serverUrl;
        RecommendSection.serverUrl = base;
        try {
            FragmentActivity picker = Robolectric.buildActivity(CustomizationPickerActivity.class).setup().get();
            settle();
            ((ViewGroup) picker.findViewById(R.id.internal_wallpaper_rv)).getChildAt(0).performClick();
            // Apply brings up the dialog tagged set_wallpaper_dialog, which the following step
            // clicks through.
            picker.findViewById(R.id.action_apply_theme).performClick();
            settle();
            ((DialogFragment) picker.getSupportFragmentManager().findFragmentByTag("set_wallpaper_dialog"))
                    .getDialog().findViewById(R.id.set_lock_wallpaper_button).performClick();
            settle();

            WallpaperManager manager = WallpaperManager.getInstance(picker);
            // With lock chosen, the home (system) slot stays empty, while the lock bitmap's centre
            // pixel at (45, 80) is red.
            assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
            assertEquals(Color.RED, shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK).getPixel(45, 80));
            // A positive lock wallpaper id is stored in the no-backup preferences, and the first
            // attribution line holds the full server URL of the picked image.
            assertTrue(picker.getSharedPreferences("wallpaper-nobackup", 0).getInt("lock_wallpaper_id", 0) > 0);
            assertEquals(base + "built-in-wp/super13/1.jpg", picker.getSharedPreferences("wallpaper", 0).getString("lock_wallpaper_attribution_line_1", null));
            // The screen finishes itself once the wallpaper is applied.
            assertTrue(picker.isFinishing());
        } finally {
            RecommendSection.serverUrl = first;
        }
    }
}
