/*
 * Glide request listener for the wallpaper set screen that hides its progress bar once the image
 * has loaded.
 */
package app.theme.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.welrovan.theme.store.WallpaperSetActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class WallpaperPreviewListener implements RequestListener<Drawable> {
    public final WallpaperSetActivity activity;

    public WallpaperPreviewListener(WallpaperSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        // A failed load leaves the progress bar showing; returning false lets Glide run its normal
        // error handling on the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable2 = (Drawable) drawable;
        WallpaperSetActivity activity = this.activity;
        activity.progressBar.setVisibility(View.GONE);
        // Returning false lets Glide still deliver the drawable to the target.
        return false;
    }
}
