/*
 * An item decoration that reserves space to the right of and below grid items for the divider
 * drawable, and draws it in that space. getItemOffsets picks the offsets per adapter position from
 * the grid's span count: the last row keeps only a right gap, and the last column keeps only a
 * bottom gap. onDraw paints one horizontal strip under every visible child and one vertical strip
 * to its right. divider must be set before the list lays out.
 */
package app.corner.picker;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridDividerDecoration extends RecyclerView.ItemDecoration {
    public Drawable divider;

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // -1 marks a non-grid layout; both grid checks below then fail and every item gets both
        // offsets.
        int spanCount;
        if (layoutManager instanceof androidx.recyclerview.widget.GridLayoutManager) {
            spanCount = ((androidx.recyclerview.widget.GridLayoutManager) layoutManager).getSpanCount();
        } else {
            spanCount = -1;
        }

        int itemCount = parent.getAdapter().getItemCount();
        // Positions from itemCount minus the remainder (or a full span when there is none) onward
        // count as the last row: 10 items in 3 spans gives 9 and up. The adapter must be set.
        boolean isLastRow = (parent.getLayoutManager() instanceof androidx.recyclerview.widget.GridLayoutManager) && (position >= itemCount - (itemCount % spanCount == 0 ? spanCount : itemCount % spanCount));
        // The last row gets no bottom gap, only the right one.
        if (isLastRow) {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        } else if ((parent.getLayoutManager() instanceof androidx.recyclerview.widget.GridLayoutManager) && (position + 1) % spanCount == 0) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
        }
    }


    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        Drawable divider = this.divider;


        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);


            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();

// 水平方向画线
            int left = child.getLeft() - layoutParams.leftMargin;
            // The strip extends one divider width past the child's right edge to cover the corner
            // where it meets the vertical strip.
            int right = child.getRight() + layoutParams.rightMargin + divider.getIntrinsicWidth();
            int top = child.getBottom() + layoutParams.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }

        // A second pass draws the vertical strips, from the child's top margin to its bottom
        // margin.
        childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);


            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();

// 垂直方向画线
            int left = child.getRight() + layoutParams.rightMargin;
            int right = left + divider.getIntrinsicWidth();
            int top = child.getTop() - layoutParams.topMargin;
            int bottom = child.getBottom() + layoutParams.bottomMargin;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
