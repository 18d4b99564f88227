/*
 * Glide request listener that hides the wallpaper set screen's progress bar once the drawable is
 * ready, behaving the same as WallpaperPreviewListener.
 */
package app.theme.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.welrovan.theme.store.WallpaperSetActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class WallpaperReadyListener implements RequestListener<Drawable> {
    public final WallpaperSetActivity activity;

    public WallpaperReadyListener(WallpaperSetActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed load leaves the bar visible, and returning false lets Glide handle the error as
     * usual.
     */
    public final boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        activity.progressBar.setVisibility(View.GONE);
        // Returning false lets Glide go on to set the drawable on its target.
        return false;
    }
}
