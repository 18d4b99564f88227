package com.welrovan.theme.store.livewallpaper.videowallpaper;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import launcher.launcher.note.R;

/**
 * Asks the system to set this app's video wallpaper (VideoWallpaperService), falling back to the live
 * wallpaper chooser, as the store's other live wallpapers do.
 */
public final class VideoWallpaperSetter {
    public void setWallpaper(Context context) {
        try {
            context.startActivity(new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER")
                    .putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                            new ComponentName(context, VideoWallpaperService.class))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            try {
                context.startActivity(new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException e1) {
                Toast.makeText(context, R.string.error_wallpaper_chooser, Toast.LENGTH_LONG).show();
            }
        }
    }
}
