package app.theme;

import android.os.Build;

/**
 * Platform checks for applying themes and wallpapers.
 */
public final class ThemeUtils {

    /**
     * WallpaperManager.setStream with a target flag (home or lock) exists from API 24 on.
     */
    public static boolean supportsWallpaperFlags() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
