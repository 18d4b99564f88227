package com.android.customization.model.color;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Lays options out in pages of rows by columns that scroll sideways, and tells a smooth scroller
 * how far the page holding an item is from the start.
 */
public final class PageGridLayoutManager extends GridLayoutManager {
    public final int rows;
    public final int columns;

    public PageGridLayoutManager(Context context, int rows, int columns) {
        super(context, rows, HORIZONTAL, false);
        this.rows = rows;
        this.columns = columns;
    }

    /** {dx, dy} from the current position to the first item of the page holding position. */
    public int[] getSnapOffset(int position) {
        View first = findViewByPosition(position / (rows * columns) * rows * columns);
        return new int[]{first == null ? 0 : getDecoratedLeft(first) - getPaddingLeft(), 0};
    }
}
