package theme;

import android.os.Build;

/**
 * Theme-store flags read by its views.
 */
public final class ThemeUtils {

    /** Canvas.clipPath works on hardware-accelerated canvases from API 18 on. */
    public static final boolean clipRoundCorners = Build.VERSION.SDK_INT >= 18;

    private ThemeUtils() {
    }

    /** Sets the drawable resId of resources, the applied theme's wallpaper, on the home screen. */
    public static void refreshResources(android.content.Context context, android.content.res.Resources resources, int resId) {
        try {
            android.app.WallpaperManager.getInstance(context).setBitmap(android.graphics.BitmapFactory.decodeResource(resources, resId));
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
    }
}
