package injection;

import android.content.Context;

import app.helpers.LibraryHelper;
import app.io.DefaultCallback;
import picker.RequestBuilder;
import wallpapersource.SystemWallpaperSource;

/**
 * The Customize screen's shared helpers, each made on first use; NotificationAccessUtils
 * hands out the one instance.
 */
public final class Injector {
    /**
     * Where the themed icon list is served from (ending in '/'). A run names it with the system
     * property "themed.icon.server"; unset, a .example host that answers nothing.
     */
    public static String serverUrl = System.getProperty("themed.icon.server", "https://themed-icon.example/");

    public static Injector instance;

    public RequestBuilder requestBuilder;
    public LibraryHelper statusChecker;
    public DefaultCallback defaultCallback;
    public WallpaperStore wallpaperStore;
    public SystemWallpaperSource wallpaperSource;

    public synchronized WallpaperStore getWallpaperStore(Context context) {
        if (wallpaperStore == null) {
            wallpaperStore = new WallpaperStore(context.getApplicationContext());
        }
        return wallpaperStore;
    }

    public synchronized SystemWallpaperSource getWallpaperSource(Context context) {
        if (wallpaperSource == null) {
            wallpaperSource = new SystemWallpaperSource(context);
        }
        return wallpaperSource;
    }
}
