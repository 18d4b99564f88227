package app.flags;

/**
 * Interface for listening to system wallpaper changes while the app is running.
 *
 * <p>Implementations should register/unregister with {@link WallpaperChangeRegistry}.
 */
public interface WallpaperChangeListener {
    /**
     * Carries no details, so implementations must read the wallpaper state themselves.
     */
    void onWallpaperChange();
}
