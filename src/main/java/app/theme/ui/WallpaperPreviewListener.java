package app.theme.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.welrovan.theme.store.WallpaperSetActivity;

import engine.LoadException;

import request.RequestListener;

import target.ResourceTarget;

/**
 * Hides the activity's progress bar when the preview loads; a failed load does nothing.
 */
public final class WallpaperPreviewListener implements RequestListener {
    public final WallpaperSetActivity activity;

    public WallpaperPreviewListener(WallpaperSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadFailed(LoadException exception, ResourceTarget target) {

    }

    @Override
    public final void onResourceReady(Object drawable, ResourceTarget target) {
        Drawable drawable2 = (Drawable) drawable;
        WallpaperSetActivity activity = this.activity;
        activity.progressBar.setVisibility(View.GONE);
    }
}
