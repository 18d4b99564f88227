/*
 * Sets each grid item's offsets from its column and row. Items in the first row get the full
 * spacing on top and the rest get half. Every item gets half the spacing below it. The left and
 * right insets are split by column so that each column keeps the same width.
 */
package app.theme.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int spacing;

    public GridSpacingDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // A view without an adapter position, such as one being removed, keeps the zero offsets
        // that super set.
        if (position == -1) {
            return;
        }
        final int columnPosition = position % this.spanCount;
        final int spanIndex;
        // In a staggered grid an item's real column can differ from position modulo spanCount, so
        // its span index comes from its layout params.
        if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        } else {
            spanIndex = columnPosition;
        }
        // Example with width 1000, spacing 20 and 3 spans: columnLen is 980/3 = 326 and 1000/3 -
        // 326 = 7, so the left insets are 20, 13 and 6 and the right insets are 0, 7 and 14. That
        // leaves 313 px in every column.
        int columnLen = (parent.getMeasuredWidth() - spacing) / spanCount;
        int left = spacing - spanIndex * (parent.getMeasuredWidth() / spanCount - columnLen);
        int top = position < spanCount ? spacing : spacing / 2;
        outRect.set(left, top, spacing - left, spacing / 2);
    }
}
