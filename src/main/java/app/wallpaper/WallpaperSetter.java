/*
 * Lazily creates one process-wide setter under a static lock. It chooses ReflectiveWallpaperSetter
 * when ThemeUtils.supportsWallpaperFlags() is true and the plain class otherwise; both hold a
 * WallpaperManager from the application context.
 */
package app.wallpaper;

import android.app.WallpaperManager;
import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import app.theme.ThemeUtils;

/**
 * helper class to set wallpapers from streams
 */
@SuppressWarnings("WeakerAccess")
public class WallpaperSetter {

    public final WallpaperManager manager;

    public WallpaperSetter(Context context) {
        manager = WallpaperManager.getInstance(context.getApplicationContext());
    }

    public static final Object lock = new Object();
    public static WallpaperSetter instance;

    public static WallpaperSetter getInstance(Context context) {
        synchronized (lock) {
            // The choice is made once, and later calls return the same instance whatever context
            // they pass.
            if (instance == null) {
                if (ThemeUtils.supportsWallpaperFlags()) {
                    instance = new ReflectiveWallpaperSetter(context.getApplicationContext());
                } else {
                    instance = new WallpaperSetter(context.getApplicationContext());
                }
            }
            return instance;
        }
    }

    public void writeStream(ByteArrayInputStream data, int which) throws IOException {
        // The which argument is not used here; the whole stream becomes the wallpaper.
        manager.setStream(data);
    }
}
