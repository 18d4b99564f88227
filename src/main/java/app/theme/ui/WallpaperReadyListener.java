package app.theme.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.welrovan.theme.store.WallpaperSetActivity;

import engine.LoadException;

import request.RequestListener;

import target.ResourceTarget;

/**
 * Hides the activity's progress bar on a successful load; a failed load leaves it as it is.
 */
public final class WallpaperReadyListener implements RequestListener {
    public final WallpaperSetActivity activity;

    public WallpaperReadyListener(WallpaperSetActivity activity) {
        this.activity = activity;
    }

    public final void onLoadFailed(LoadException exception, ResourceTarget target) {

    }

    public final void onResourceReady(Object resource, ResourceTarget target) {
        Drawable drawable = (Drawable) resource;
        activity.progressBar.setVisibility(View.GONE);
    }
}
