/*
 * Runs the wave live wallpaper service through Robolectric's service controller. It checks the
 * static running flag and the engine's scheme value across two change broadcasts, then again after
 * the service is destroyed.
 */
package com.welrovan.theme.store.livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import com.welrovan.theme.store.livewallpaper.wave.WaveLiveWallpaperService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** The wave live wallpaper listens for the app's change broadcast while it runs, and stops listening when destroyed. */
@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServicesTest {

    /**
     * Sends the change action restricted to this app's package, then idles the main looper so the
     * registered receiver runs before the caller asserts.
     */
    private static void change(Context context) {
        context.sendBroadcast(new Intent("action_change_wave_wallpaper").setPackage(context.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void changeBroadcastMovesTheWavesToTheNextSchemeUntilTheServiceIsDestroyed() {
        ServiceController<WaveLiveWallpaperService> controller = Robolectric.buildService(WaveLiveWallpaperService.class).create();
        WaveLiveWallpaperService service = controller.get();
        assertTrue(WaveLiveWallpaperService.running);
        assertEquals(1, service.engine.wavePoints); // Robolectric's screen is 720 px wide

        change(service);
        change(service);
        // After two broadcasts the engine's scheme is expected to be 2.
        assertEquals(2, service.engine.scheme);

        controller.destroy();
        assertFalse(WaveLiveWallpaperService.running);
        // A broadcast after destroy must leave the scheme at 2, which shows the receiver no longer
        // reacts.
        change(service);
        assertEquals(2, service.engine.scheme);
    }
}
