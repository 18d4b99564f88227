package com.gn8.launcher.widget.custom;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import imageerror.LoadException;
import imageload.LoadListener;
import imagetarget.ResourceTarget;

/**
 * Load callback for one bound item. It keeps the adapter, holder and position so the result can be
 * handed back on the UI thread.
 */
final class ParallaxWallpaperDisplayWidgetView$Adapter$1 implements LoadListener {

    final ParallaxWallpaperDisplayWidgetView$Adapter adapter;
    final ParallaxWallpaperDisplayWidgetView$Holder holder;
    final int position;

    public ParallaxWallpaperDisplayWidgetView$Adapter$1(ParallaxWallpaperDisplayWidgetView$Adapter adapter, ParallaxWallpaperDisplayWidgetView$Holder holder, int pos) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = pos;
    }

    @Override
    public final void onLoadFailed(@Nullable LoadException e, ResourceTarget target) {
    }

    @Override
    public final void onResourceReady(Object resource, ResourceTarget target) {
        // The resource must be a Bitmap. Any other type throws ClassCastException before anything
        // is posted.
        Bitmap bitmap = (Bitmap)resource;
        // View.post runs the result on the UI thread.
        adapter.widget.post(new SealedResult(ParallaxWallpaperDisplayWidgetView$Adapter$1.this, holder, position));
    }
}
