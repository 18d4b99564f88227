/*
 * Glide listener created for each bound thumbnail. It remembers the adapter, holder and position,
 * and once the bitmap is ready it posts a SealedResult built from them onto the widget.
 */
package com.gn8.launcher.widget.custom;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

final class ParallaxWallpaperDisplayWidgetView$Adapter$1 implements RequestListener<Bitmap> {

    final ParallaxWallpaperDisplayWidgetView$Adapter adapter;
    final ParallaxWallpaperDisplayWidgetView$Holder holder;
    final int position;

    public ParallaxWallpaperDisplayWidgetView$Adapter$1(ParallaxWallpaperDisplayWidgetView$Adapter adapter, ParallaxWallpaperDisplayWidgetView$Holder holder, int pos) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = pos;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // Returning false in both callbacks leaves Glide's normal handling in place, so the target
        // still receives the bitmap or the failure.
        return false;
    }

    @Override
    public final boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        Bitmap bitmap = resource;
        // View.post runs the SealedResult later on the UI thread, outside Glide's callback.
        adapter.widget.post(new SealedResult(ParallaxWallpaperDisplayWidgetView$Adapter$1.this, holder, position));
        return false;
    }
}
