package com.gn8.launcher.widget.custom;

import android.view.View;

/** Runs on the UI thread once an item's preview has loaded: the last item of the strip shows its "more" mark. */
final class SealedResult implements Runnable {
    final ParallaxWallpaperDisplayWidgetView$Adapter$1 listener;
    final ParallaxWallpaperDisplayWidgetView$Holder holder;
    final int position;

    SealedResult(ParallaxWallpaperDisplayWidgetView$Adapter$1 listener, ParallaxWallpaperDisplayWidgetView$Holder holder, int position) {
        this.listener = listener;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void run() {
        if (position == listener.adapter.getItemCount() - 1) {
            ParallaxWallpaperDisplayWidgetView$Holder.getMore(holder).setVisibility(View.VISIBLE);
        }
    }
}
