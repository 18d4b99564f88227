/*
 * Receives a drawable loaded for the theme download screen and writes its bitmap to the activity's
 * wallpaper path through WallpaperStore.
 */
package app.theme.ui;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.base.WallpaperStore;

import com.welrovan.theme.store.ThemeDownloadActivity;

import target.BaseTarget;

public final class ThemeBitmapTarget extends BaseTarget {
    public final ThemeDownloadActivity activity;

    public ThemeBitmapTarget(ThemeDownloadActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(Object resource) {
        Drawable drawable = (Drawable) resource;
        // Only bitmap-backed drawables are saved; a drawable of any other type is dropped without
        // an error.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            WallpaperStore.save(bitmapDrawable.getBitmap(), activity.wallpaperPath);
        }
    }

    /**
     * Nothing to release, because this class keeps no reference to the loaded drawable.
     */
    @Override
    public final void onLoadCleared(Drawable drawable) {

    }
}
