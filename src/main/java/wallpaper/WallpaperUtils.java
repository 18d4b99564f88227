package wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.WindowManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Sets the home and lock wallpapers from a theme's picture, scaled to cover the screen.
 */
public final class WallpaperUtils {

    private WallpaperUtils() {
    }

    /** The full display size in pixels, bars included. */
    public static PointF getScreenSize(WindowManager windowManager) {
        Point size = new Point();
        windowManager.getDefaultDisplay().getRealSize(size);
        return new PointF(size.x, size.y);
    }

    /** bmp scaled, keeping its shape, so that it covers a screen of the given size. */
    public static Bitmap scaleBitmap(Bitmap bmp, PointF screenSize) {
        float scale = Math.max(screenSize.x / bmp.getWidth(), screenSize.y / bmp.getHeight());
        return Bitmap.createScaledBitmap(bmp, Math.round(bmp.getWidth() * scale), Math.round(bmp.getHeight() * scale), true);
    }

    public static void setWallpaper(Context context, Bitmap bmp, PointF screenSize) {
        WallpaperManager manager = WallpaperManager.getInstance(context);
        try {
            manager.suggestDesiredDimensions(Math.round(screenSize.x), Math.round(screenSize.y));
            manager.setBitmap(bmp);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Sets bmp as the wallpaper that which names (WallpaperManager.FLAG_SYSTEM or FLAG_LOCK). */
    public static void setWallpaperWithFlag(Context context, Bitmap bmp, PointF screenSize, int which) {
        try {
            WallpaperManager.getInstance(context).setBitmap(bmp, null, true, which);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Sets a theme package's drawable as the home wallpaper. */
    public static void setResourceWallpaper(Context context, Resources res, int id) throws IOException {
        try (InputStream in = res.openRawResource(id)) {
            WallpaperManager.getInstance(context).setStream(in);
        }
    }

    /** Drops the copy of the old wallpaper that the process still holds. */
    public static void onWallpaperApplied(Context context) {
        WallpaperManager.getInstance(context).forgetLoadedWallpaper();
    }

    /** Keeps the path of the picture last set as wallpaper. */
    public static void recordWallpaper(Context context, String path, PointF screenSize) {
        android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit().putString("theme_wallpaper_path", path).apply();
    }
}
