/*
 * Live wallpaper service that runs a libGDX wave animation. onCreate builds the
 * WaveWallpaperListener, attaches a WallpaperChangeReceiver to it and registers that receiver for
 * "action_change_wave_wallpaper". onCreateApplication then hands the same engine instance to
 * libGDX. The static running flag is true from onCreate until onDestroy.
 */
package com.welrovan.theme.store.livewallpaper.wave;

import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

import receiver.WallpaperChangeReceiver;

import wavewallpaper.WaveWallpaperListener;

public class WaveLiveWallpaperService extends AndroidLiveWallpaperService {

    public WaveWallpaperListener engine;
    public static boolean running; //是否已经作为壁纸开启，仅标记

    @Override
    public final void onCreateApplication() {
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        initialize(engine, config);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        // Displays wider than 1080 px get two wave points, for example 1440 gives 2 and 1080 gives
        // 1.
        int wavePoints = 1;
        if (width > 1080) {
            wavePoints = 2;
        }

        engine = new WaveWallpaperListener(this, wavePoints);
        engine.changeReceiver = new WallpaperChangeReceiver(engine, 1);
        IntentFilter filter = new IntentFilter("action_change_wave_wallpaper");
        // RECEIVER_NOT_EXPORTED limits the broadcast to senders inside this app.
        ContextCompat.registerReceiver(engine.context, engine.changeReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        running = true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered through the same context it was registered on.
        if(engine.changeReceiver != null) {
            engine.context.unregisterReceiver(engine.changeReceiver);
        }
        running = false;
    }

}
