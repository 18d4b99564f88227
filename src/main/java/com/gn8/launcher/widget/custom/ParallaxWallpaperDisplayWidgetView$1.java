/*
 * Spaces the wallpaper thumbnails in the horizontal list. Every item gets the widget's
 * childPadding above it. Each gap between neighbours is split into two half paddings, so the outer
 * edges get a full padding.
 */
package com.gn8.launcher.widget.custom;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

final class ParallaxWallpaperDisplayWidgetView$1 extends RecyclerView.ItemDecoration {
    public ParallaxWallpaperDisplayWidgetView$1(ParallaxWallpaperDisplayWidgetView widget) {
        this.widget = widget;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);
        outRect.top = widget.getChildPadding(widget);
        // Example with padding 24px: the first item gets left 24 and right 12, middle items get 12
        // and 12, and the last item gets 12 and 24. Each inner gap is therefore 24px, matching the
        // four paddings onMeasure reserves around three items.
        if (pos == 0) {
            outRect.left = widget.getChildPadding(widget);
            outRect.right = widget.getChildPadding(widget) / 2;
        } else if (pos == widget.getWallpaperItems(widget).size() - 1) {
            outRect.left = ParallaxWallpaperDisplayWidgetView.getChildPadding(widget) / 2;
            outRect.right = widget.getChildPadding(widget);
        } else {
            outRect.left = widget.getChildPadding(widget) / 2;
            outRect.right = widget.getChildPadding(widget) / 2;
        }
    }

    final ParallaxWallpaperDisplayWidgetView widget;
}
