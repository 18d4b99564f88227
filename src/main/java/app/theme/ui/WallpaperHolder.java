/*
 * Wraps a wallpaper set activity so that DeferredAction can update its progress bar.
 */
package app.theme.ui;

import com.welrovan.theme.store.WallpaperSetActivity;

public final class WallpaperHolder {
    public final WallpaperSetActivity activity;

    public WallpaperHolder(WallpaperSetActivity activity) {
        this.activity = activity;
    }
}
