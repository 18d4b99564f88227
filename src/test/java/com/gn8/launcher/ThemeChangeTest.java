/*
 * Applies a theme from its store page while a launcher is running and checks the icon shape, the
 * stored theme package and name, the restart flag and the system wallpaper. A second test opens an
 * installed theme pack's page and counts its preview pictures.
 */
package com.gn8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import com.welrovan.theme.ThemeConfig;
import com.welrovan.theme.store.ThemeApplyActivity;
import launcher.launcher.note.R;
import launcher.launcher.note.StartApp;
import launcher.utils.LauncherUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A theme applied on its page reaches the running launcher (ThemeApplyReceiver, ThemeChangeObserver). */
@RunWith(RobolectricTestRunner.class)
public class ThemeChangeTest {

    @Test
    public void appliedAdapterThemeShapesTheIconsAndSetsItsWallpaper() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        StartApp.waitForHomeScreen(launcher);
        model.ThemeInfo theme = new model.ThemeInfo();
        theme.name = "Samsung";
        theme.packageName = "com.oro.launcher.wallpaper_adapter_samsung";
        theme.downloaded = true;
        ThemeApplyActivity page = Robolectric.buildActivity(ThemeApplyActivity.class,
                new Intent().putExtra("theme_data", theme)).create().start().resume().get();
        // The static flag is cleared so that the later assert proves it was this click that set
        // it.
        Launcher.mNeedRestart = false;

        page.findViewById(R.id.theme_download_button).performClick();
        // Idling runs the work the apply button posts to the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(Launcher.mNeedRestart);
        assertTrue(LauncherUtils.isIconShapeEnabled(launcher));
        assertEquals("circle", LauncherUtils.getInternalIconShapeName(launcher));
        assertEquals("com.oro.launcher.wallpaper_adapter_samsung", ThemeConfig.getThemePackageName(launcher));
        assertEquals("Samsung", PreferenceManager.getDefaultSharedPreferences(launcher).getString("pref_theme_app_name", null));
        // Polls for up to 100 × 50 ms, about 5 s, on the wall clock, because the wallpaper is not
        // set by the time the looper goes idle.
        for (int i = 0; i < 100 && shadowOf(WallpaperManager.getInstance(launcher)).getBitmap(WallpaperManager.FLAG_SYSTEM) == null; i++) {
            Thread.sleep(50);
        }
        assertNotNull(shadowOf(WallpaperManager.getInstance(launcher)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void themePackPageShowsItsPreviewPictures() {
        model.ThemeInfo theme = new model.ThemeInfo();
        theme.name = "Ocean";
        theme.packageName = "com.oro.launcher.theme.ocean"; // an installed theme pack, not one of the bundled previews
        // There are four wide pictures, and the first is the thumbnail.
        theme.picUrlsWide.addAll(java.util.Arrays.asList("thumb.jpg", "home.jpg", "drawer.jpg", "folder.jpg"));
        theme.downloaded = true;
        ThemeApplyActivity page = Robolectric.buildActivity(ThemeApplyActivity.class,
                new Intent().putExtra("theme_data", theme)).create().start().resume().get();

        // the main preview, then one picture for each of the three previews after the thumbnail
        assertEquals(4, page.picContainer.getChildCount());
    }
}
