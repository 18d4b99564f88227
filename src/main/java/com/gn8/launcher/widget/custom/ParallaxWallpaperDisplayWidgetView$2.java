/*
 * Keeps the page indicator in step with the list. When scrolling comes to rest, it asks the snap
 * helper which item is centred and recolours the dots so only the dot at that item's adapter
 * position is highlighted.
 */
package com.gn8.launcher.widget.custom;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

final class ParallaxWallpaperDisplayWidgetView$2 extends RecyclerView.OnScrollListener {
    public ParallaxWallpaperDisplayWidgetView$2(ParallaxWallpaperDisplayWidgetView widget, PagerSnapHelper pagerSnapHelper) {
        this.widget = widget;
        this.pagerSnapHelper = pagerSnapHelper;
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // 0 is RecyclerView.SCROLL_STATE_IDLE, so recolouring happens once per settled swipe
        // rather than on every scroll frame.
        if (newState == 0) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            View centerView = pagerSnapHelper.findSnapView(layoutManager);
            int pos = recyclerView.getChildAdapterPosition(centerView);

            // Dots are matched to items by child index. This relies on loadWallpapers adding
            // exactly one dot per item in the same order. The grey and blue are the same colours
            // loadWallpapers uses.
            for(int i = 0; i < widget.getIndicator(widget).getChildCount(); ++i) {
                ShapeableImageView shapeableImageView = (ShapeableImageView)widget.getIndicator(widget).getChildAt(i);
                if (i != pos) {
                    shapeableImageView.setColorFilter(0xFFA1A1A1);
                } else {
                    shapeableImageView.setColorFilter(0xFF4135DF);
                }
            }
        }
    }


    final PagerSnapHelper pagerSnapHelper;
    final ParallaxWallpaperDisplayWidgetView widget;
}
