package app.base;

import android.content.res.Resources;

/**
 * Storage places and screen facts shared by the theme and wallpaper store.
 */
public final class WallpaperStore {

    /** Folder of the store's wallpapers, set from the external files folder by the store host. */
    public static String wallpaperDir;

    private WallpaperStore() {
    }

    /** Height of the system navigation bar in pixels, 0 where the platform has none. */
    public static int getNavigationBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
