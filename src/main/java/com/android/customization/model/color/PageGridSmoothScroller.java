/*
 * Smooth scroller that, on a PageGridLayoutManager, moves straight to the snap offset the manager
 * gives for the target item.
 */
package com.android.customization.model.color;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public final class PageGridSmoothScroller extends LinearSmoothScroller {
    public final RecyclerView recyclerView;

    public PageGridSmoothScroller(RecyclerView recyclerView) {
        super(recyclerView.getContext());
        this.recyclerView = recyclerView;
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel: at 400 dpi this is 0.25 ms per pixel, so the same pixel distance
        // scrolls faster on denser screens.
        return 100.0f / displayMetrics.densityDpi;
    }

    @Override
    public final void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        RecyclerView recyclerView = this.recyclerView;
        RecyclerView.LayoutManager recyclerViewLayoutManager = recyclerView.getLayoutManager();
        if (recyclerViewLayoutManager == null) {
            return;
        }
        if (recyclerViewLayoutManager instanceof PageGridLayoutManager) {
            // Under any other layout manager the action is left unchanged.
            int[] offset = ((PageGridLayoutManager) recyclerViewLayoutManager).getSnapOffset(recyclerView.getChildAdapterPosition(targetView));
            int dx = offset[0];
            int dy = offset[1];
            // The duration follows the longer axis: dx 300 and dy -50 give the time for 300
            // pixels; a time of zero leaves the action unchanged.
            int time = calculateTimeForScrolling(Math.max(Math.abs(dx), Math.abs(dy)));
            if (time > 0) {
                action.update(dx, dy, time, this.mDecelerateInterpolator);
            }
        }
    }
}
