/*
 * Lays out one home screen as a grid of equal cells whose counts come from the invariant device
 * profile, and each child carries its cell and span in LayoutParams. onMeasure sizes every child
 * to exactly its span of cells, and onLayout puts it at its first cell's top left corner.
 * pointToCellExact and cellToPoint convert between pixels and cells using cell sizes taken from
 * the view's current width and height. addViewToCellLayout checks a child's span against the grid
 * before adding it.
 */
package com.gn8.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * One home screen: a grid of mCountX by mCountY cells, each child placed on its cell and span.
 */
public class CellLayout extends ViewGroup {
    int mCountX;
    int mCountY;

    public CellLayout(Context context) {
        this(context, null);
    }

    public CellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        InvariantDeviceProfile grid = LauncherAppState.getInstance(context).getInvariantDeviceProfile();
        mCountX = grid.numColumns;
        mCountY = grid.numRows;
    }

    /** Adds a child on its cell; false when the cell lies outside the grid. */
    public boolean addViewToCellLayout(View child, int index, int childId, LayoutParams lp) {
        // The span end is exclusive. With mCountX 4, cellX 3 and span 1 fits (3 + 1 = 4), but span
        // 2 is refused.
        if (lp.cellX < 0 || lp.cellY < 0 || lp.cellX + lp.cellHSpan > mCountX || lp.cellY + lp.cellVSpan > mCountY) {
            return false;
        }
        child.setId(childId);
        addView(child, index, lp);
        return true;
    }

    /** The child whose cells cover cell (x, y), or null. */
    public View getChildAt(int x, int y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Ranges are half-open. If spans overlap, the first child in child order wins.
            if (x >= lp.cellX && x < lp.cellX + lp.cellHSpan && y >= lp.cellY && y < lp.cellY + lp.cellVSpan) {
                return child;
            }
        }
        return null;
    }

    /** The cell under the point (x, y) of this layout, into result; false when it lies outside the grid. */
    public boolean pointToCellExact(int x, int y, int[] result) {
        // Integer division truncates toward zero, so a point up to a cell width left of the
        // padding still gives column 0. The padding check below catches that case. For example,
        // with padding 10 and cell width 100, x 250 gives column 2.
        result[0] = (x - getPaddingLeft()) / getCellWidth();
        result[1] = (y - getPaddingTop()) / getCellHeight();
        return x >= getPaddingLeft() && y >= getPaddingTop() && result[0] < mCountX && result[1] < mCountY;
    }

    /** The top left corner of cell (cellX, cellY) in this layout, into result. */
    public void cellToPoint(int cellX, int cellY, int[] result) {
        result[0] = getPaddingLeft() + cellX * getCellWidth();
        result[1] = getPaddingTop() + cellY * getCellHeight();
    }

    /**
     * The size is clamped to at least 1, so the divisions in pointToCellExact cannot divide by
     * zero before the view has a size.
     */
    int getCellWidth() {
        return Math.max((getWidth() - getPaddingLeft() - getPaddingRight()) / mCountX, 1);
    }

    int getCellHeight() {
        return Math.max((getHeight() - getPaddingTop() - getPaddingBottom()) / mCountY, 1);
    }

    public void buildHardwareLayer() {
        // Only a view whose layer type is already hardware has its layer built here.
        if (getLayerType() == LAYER_TYPE_HARDWARE) {
            buildLayer();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The remainder of the division is left unused at the right and bottom. For example, 1000
        // px over 3 columns gives 333 px cells, leaving 1 px.
        int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / mCountX;
        int cellHeight = (height - getPaddingTop() - getPaddingBottom()) / mCountY;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // EXACTLY makes each child fill its whole span; a span of 2 with 333 px cells gives
            // 666 px.
            child.measure(MeasureSpec.makeMeasureSpec(cellWidth * lp.cellHSpan, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight * lp.cellVSpan, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This uses the same formula as onMeasure but with the bounds given to onLayout, so
        // children land on the cells they were measured for.
        int cellWidth = (r - l - getPaddingLeft() - getPaddingRight()) / mCountX;
        int cellHeight = (b - t - getPaddingTop() - getPaddingBottom()) / mCountY;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.cellX * cellWidth;
            int top = getPaddingTop() + lp.cellY * cellHeight;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // A child with no cell params gets one cell at (0, 0).
        return new LayoutParams(0, 0, 1, 1);
    }

    /** A child's cell and span. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int cellX;
        public int cellY;
        public int cellHSpan;
        public int cellVSpan;

        public LayoutParams(int cellX, int cellY, int cellHSpan, int cellVSpan) {
            // onMeasure and onLayout never read this width and height; they size the child from
            // its span.
            super(MATCH_PARENT, MATCH_PARENT);
            this.cellX = cellX;
            this.cellY = cellY;
            this.cellHSpan = cellHSpan;
            this.cellVSpan = cellVSpan;
        }
    }
}
