/*
 * Passes wallpaper work straight to the platform WallpaperManager, which is always obtained
 * through the application context. Both stream setters close the caller's stream when they finish,
 * on success or failure, so the caller hands the stream over. The other methods forward which
 * unchanged to the platform's calls.
 */
package wallpaper;

import android.app.WallpaperManager;
import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/** The app's one way to the platform's WallpaperManager; which is 1 (home), 2 (lock) or both. */
public class WallpaperManagerCompat {
    public final WallpaperManager wallpaperManager;

    private WallpaperManagerCompat(Context context) {
        wallpaperManager = WallpaperManager.getInstance(context.getApplicationContext());
    }

    /**
     * Builds a new wrapper on each call, and the platform manager beneath it comes from the
     * application context.
     */
    public static WallpaperManagerCompat getInstance(Context context) {
        return new WallpaperManagerCompat(context);
    }

    public void setStream(InputStream stream, int which) throws IOException {
        try {
            // A null crop hint sets the whole image, and true allows the wallpaper to be backed
            // up.
            wallpaperManager.setStream(stream, null, true, which);
        } finally {
            stream.close();
        }
    }

    public void clear(int which) throws IOException {
        wallpaperManager.clear(which);
    }

    /** Sets the stream's image to which; the new wallpaper's id, 0 when none was set. */
    public int setStream(InputStream stream, boolean allowBackup, int which) throws IOException {
        try {
            return wallpaperManager.setStream(stream, null, allowBackup, which);
        } finally {
            stream.close();
        }
    }

    public int setBitmap(android.graphics.Bitmap bitmap, int which, boolean allowBackup) throws IOException {
        return wallpaperManager.setBitmap(bitmap, null, allowBackup, which);
    }

    public int getWallpaperId(int which) {
        return wallpaperManager.getWallpaperId(which);
    }

    public android.os.ParcelFileDescriptor getWallpaperFile(int which) {
        return wallpaperManager.getWallpaperFile(which);
    }
}
