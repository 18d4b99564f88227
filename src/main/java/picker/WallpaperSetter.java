package picker;

import java.util.Optional;

/**
 * Sets a chosen wallpaper on the home screen, the lock screen or both. While it works it holds
 * the screen's orientation: pendingOrientation keeps the one to restore afterwards.
 */
public class WallpaperSetter {
    public Object pendingOrientation = Optional.empty();
    public Object requestBuilder;
    public Object wallpaperStore;
}
