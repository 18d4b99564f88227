package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import wavewallpaper.WaveWallpaperListener;

/** Hands a live wallpaper's change broadcast to its listener; kind 1 is the wave wallpaper's. */
public class WallpaperChangeReceiver extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public WallpaperChangeReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 1) {
            ((WaveWallpaperListener) target).changeWave();
        }
    }
}
