package wallpapersource;

import android.app.WallpaperManager;
import android.content.Context;
import android.os.ParcelFileDescriptor;

/**
 * Opens the wallpaper files the system keeps for the home screen (1) and the lock screen (2).
 */
public final class SystemWallpaperSource {
    public final WallpaperManager wallpaperManager;

    public SystemWallpaperSource(Context context) {
        wallpaperManager = WallpaperManager.getInstance(context.getApplicationContext());
    }

    /**
     * Null when the system keeps no file for that screen, as with the built-in default wallpaper.
     */
    public ParcelFileDescriptor openWallpaperFile(int which) {
        return wallpaperManager.getWallpaperFile(which);
    }
}
