/*
 * Builds the sidebar inside a plain activity and clicks its tool rows, then checks the
 * eye-protection setting, the overlay's visible flag and the camera intent. The second test starts
 * the full Launcher. It points ThemeConfigService's static server address first at nothing and
 * then at a local WeatherServer holding a one-theme zip. It then checks that the sidebar theme
 * strip fills after the menu is reopened while still closing. The finally block restores the old
 * address, since the static field outlives the test.
 */
package com.welrovan.sidebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import app.settings.AppSettingsUtils;
import com.gn8.launcher.Launcher;
import com.welrovan.theme.store.config.ThemeConfigService;
import launcher.launcher.note.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The sidebar's tools: the eye-protection tool switches the overlay on and off; the camera tool opens the camera. Its store themes are read at each open. */
@RunWith(RobolectricTestRunner.class)
public class SidebarToolsTest {
    @Test
    public void eyeProtectionTogglesAndCameraOpens() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SidebarContainerView sidebar = new SidebarContainerView(activity);
        activity.setContentView(sidebar);
        // Idling lets the tools list lay out so that its view holders exist.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tools = sidebar.overlayPermissionHolder.listView;

        // Row 0 is the eye-protection tool and row 1 the camera tool; a second click on row 0
        // turns protection off again.
        tools.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(AppSettingsUtils.isEyeProtectionOn(activity));
        assertTrue(sidebar.overlayPermissionHolder.compatOverlay.visible);
        tools.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertFalse(AppSettingsUtils.isEyeProtectionOn(activity));

        tools.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, camera.getAction());
    }

    @Test
    public void themesAreReadAgainWhenTheMenuReopensWhileSlidingShut() throws Exception {
        // The served folder holds theme_cfg.zip with a single theme_cfg.txt entry listing one
        // theme, Ocean.
        java.io.File dir = java.nio.file.Files.createTempDirectory("sidebar").toFile();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(new java.io.File(dir, "theme_cfg.zip")))) {
            zip.putNextEntry(new java.util.zip.ZipEntry("theme_cfg.txt"));
            zip.write("{\"themes\": [{\"theme_name\": \"Ocean\"}]}".getBytes());
        }
        String before = ThemeConfigService.serverUrl;
        ThemeConfigService.serverUrl = null; // the first open gets no answer
        try {
            Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
            android.view.ViewGroup themes = launcher.findViewById(R.id.sidebar_themes);
            launcher.getSlidingMenu().showMenu(true);
            // The sleep and idle give the first open time to run its fetch against the null
            // address.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            launcher.getSlidingMenu().showContent(true);
            // The address is set only now, so only the second open can load a theme.
            ThemeConfigService.serverUrl = new weather.server.WeatherServer(dir).baseUrl();
            launcher.getSlidingMenu().showMenu(true); // opened again before it slid shut
            // Polls up to 100 times at 50 ms (about five seconds) for the strip's first child; one
            // theme should give exactly one child.
            for (int i = 0; i < 100 && themes.getChildCount() == 0; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(1, themes.getChildCount());
        } finally {
            ThemeConfigService.serverUrl = before;
        }
    }
}
