/*
 * Follows one video from the store preview to the wallpaper engine. The first preview downloads a
 * file from a local server. Its second tap starts the live wallpaper chooser for
 * VideoWallpaperService and stores the path in settings. The test then sets that component itself
 * and builds the engine as the host would. A second preview, opened with no URL for a video
 * already on disk, pushes its path to the running engine, which switches source.
 */
package com.welrovan.theme.store.livewallpaper.videowallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceView;
import app.settings.AppSettingsUtils;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import weather.server.WeatherServer;

/** A store video downloaded in its preview plays; applied, this app's video wallpaper is asked for; applied while it runs, it switches videos. */
@RunWith(RobolectricTestRunner.class)
public class VideoPreviewActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Builds the preview for a URL and a display name. A null URL is used later for a video that
     * already sits beside the first one.
     */
    private static VideoPreviewActivity preview(String url, String name) {
        return Robolectric.buildActivity(VideoPreviewActivity.class, new Intent(RuntimeEnvironment.getApplication(), VideoPreviewActivity.class)
                .putExtra("video_url", url).putExtra("video_name", name)).setup().get();
    }

    @Test
    public void downloadedVideoPlaysThenApplyAsksForTheVideoWallpaperOrSwitchesTheRunningOne() throws Exception {
        // 20000 bytes with one non-zero byte, so the byte-for-byte check can tell a real download
        // from an empty or zeroed file.
        byte[] video = new byte[20000];
        video[1] = 7;
        Files.write(folder.newFile("sea.mp4").toPath(), video);
        WeatherServer server = new WeatherServer(folder.getRoot());
        VideoPreviewActivity preview = preview(server.baseUrl() + "sea.mp4", "sea");
        assertFalse(preview.videoPlayer.isPlaying());
        preview.downloadButton.performClick();
        // Waits on the download's future for up to 10 seconds. Idling afterwards runs what the
        // task posted back to the main thread, such as starting playback.
        preview.downloadTask.get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        server.close();
        assertArrayEquals(video, Files.readAllBytes(new File(preview.videoPath).toPath()));
        assertTrue(preview.videoPlayer.isPlaying());

        // Once the video is downloaded, the same button applies it instead of downloading again.
        preview.downloadButton.performClick();
        ComponentName component = shadowOf(preview).getNextStartedActivity().getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(new ComponentName(preview, VideoWallpaperService.class), component);
        assertEquals(preview.videoPath, AppSettingsUtils.getVideoPath(preview));
        assertTrue(preview.isFinishing());

        // The host sets it and starts its engine, which plays the saved video.
        shadowOf(preview.getApplication()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        // Called by reflection while holding the SET_WALLPAPER_COMPONENT permission granted above.
        WallpaperManager.class.getMethod("setWallpaperComponent", ComponentName.class).invoke(WallpaperManager.getInstance(preview), component);
        // reef.mp4 is written into the same folder as the downloaded video, so a preview for the
        // name reef with no URL finds it already present.
        File reef = new File(new File(preview.videoPath).getParent(), "reef.mp4");
        Files.write(reef.toPath(), video);
        for (String path : new String[] {preview.videoPath, reef.getPath()}) {
            // Registers a 1000 ms duration for both paths so Robolectric's MediaPlayer can prepare
            // them rather than failing on an unknown source.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        // The engine is built directly and given a real SurfaceView holder. Creating the surface
        // is what starts playback of the saved path.
        VideoWallpaperService.VideoEngine engine = (VideoWallpaperService.VideoEngine) Robolectric.buildService(VideoWallpaperService.class).create().get().onCreateEngine();
        SurfaceView surface = new SurfaceView(preview);
        engine.onCreate(surface.getHolder());
        engine.onSurfaceCreated(surface.getHolder());
        assertTrue(engine.player.isPlaying());

        VideoPreviewActivity second = preview(null, "reef");
        assertTrue(second.videoPlayer.isPlaying());
        second.downloadButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The running engine now plays reef's file, switched in place without a new chooser.
        assertEquals(DataSource.toDataSource(reef.getPath()), shadowOf(engine.player).getDataSource());
        assertTrue(engine.player.isPlaying());
        assertTrue(second.isFinishing());
    }
}
