/*
 * Drives the theme page through Robolectric in two cases. In the first, a tap fetches a zip from a
 * local file server and expands it under the themes directory. In the second, a tap with no
 * network lands on a theme whose folder already exists. Both tests set the static
 * LauncherUtils.themesDir before building the activity, so the page picks up the temporary folder.
 * The first test polls the main looper because the download completes asynchronously.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import launcher.launcher.note.R;
import launcher.utils.LauncherUtils;
import model.ThemeInfo;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import weather.server.WeatherServer;

/** A store theme's page: its button downloads the theme's zip and unpacks it into the themes folder, ready to apply. */
@RunWith(RobolectricTestRunner.class)
public class ThemeDownloadActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void downloadUnpacksTheThemeIntoItsFolder() throws Exception {
        // Builds Ocean.zip with a single three-byte entry inside a folder that the local server
        // then serves at its base URL.
        File served = tmp.newFolder("server");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(served, "Ocean.zip")))) {
            zip.putNextEntry(new ZipEntry("wallpaper.png"));
            zip.write(new byte[] {1, 2, 3});
        }
        WeatherServer server = new WeatherServer(served);
        // Static and shared across tests, so each test points it at its own temporary folder
        // before the page is built.
        LauncherUtils.themesDir = tmp.newFolder("themes").getPath() + "/";
        ThemeInfo info = new ThemeInfo();
        info.name = "Ocean";
        info.zipUrl = server.baseUrl() + "Ocean.zip";
        ThemeDownloadActivity page = Robolectric.buildActivity(ThemeDownloadActivity.class,
                new Intent().putExtra("theme_data", info)).setup().get();

        page.findViewById(R.id.theme_download_button).performClick();
        // Polls up to 100 times at 50 ms, about five seconds in all, idling the main looper each
        // round so posted state changes run. It stops early once the button reports complete.
        for (int i = 0; i < 100 && page.downloadButton.downloadState != DownLoadButton.STATE_COMPLETE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Closed before asserting, so the server is released even when an assertion below fails.
        server.close();

        assertEquals(DownLoadButton.STATE_COMPLETE, page.downloadButton.downloadState);
        // Entries are expected under a folder named after info.name, so the wallpaper.png entry of
        // Ocean.zip ends at themes/Ocean/wallpaper.png.
        assertTrue(Files.exists(new File(LauncherUtils.themesDir, "Ocean/wallpaper.png").toPath()));
    }

    @Test
    public void offlineTapOnADownloadedThemeAppliesIt() throws Exception {
        LauncherUtils.themesDir = tmp.newFolder("themes").getPath() + "/";
        // The existing Ocean folder marks the theme as already downloaded, and no zipUrl is set,
        // so the tap can only succeed without fetching.
        assertTrue(new File(LauncherUtils.themesDir, "Ocean").mkdir());
        ThemeInfo info = new ThemeInfo();
        info.name = "Ocean";
        info.packageName = "com.welrovan.theme.Ocean";
        ThemeDownloadActivity page = Robolectric.buildActivity(ThemeDownloadActivity.class,
                new Intent().putExtra("theme_data", info)).setup().get();
        // A null active network stands for offline, so the click has to take the
        // already-downloaded path.
        shadowOf(page.getApplicationContext().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        page.findViewById(R.id.theme_download_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // No toast means the offline state was not reported to the user as a failure.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(page.themeInfo.applied);
        assertTrue(page.isFinishing());
    }
}
