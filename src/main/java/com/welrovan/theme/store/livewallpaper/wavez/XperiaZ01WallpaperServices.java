/*
 * Live wallpaper service for the first Xperia Z style. When libGDX asks for the application, it
 * reads the stored background image path, builds a LiveWallpaperListener with that path and the
 * style value "5", and starts libGDX with the accelerometer off. The static running flag is set at
 * that point and cleared in onDestroy.
 */
package com.welrovan.theme.store.livewallpaper.wavez;

import android.content.SharedPreferences;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

import xperiaz.LiveWallpaperListener;
import xperiaz.XperiaZConfig;

public class XperiaZ01WallpaperServices extends AndroidLiveWallpaperService {

    public static boolean running; //是否已经作为壁纸开启，仅标记

    @Override
    public final void onCreateApplication() {
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.useAccelerometer = false;
        // MODE_MULTI_PROCESS reloads the file on access, so a path written by another process is
        // picked up; a missing key yields an empty path.
        SharedPreferences mSharedPreferences = this.getApplicationContext().getSharedPreferences("live_wallpaper_shared_preferences", MODE_MULTI_PROCESS);
        String filePath = mSharedPreferences.getString("xpzria01_wallpaper_background_path", "");
        LiveWallpaperListener listener = new LiveWallpaperListener(this, new XperiaZConfig(filePath, "5"));
        initialize(listener, cfg);
        running = true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        running = false;
    }

}
