/*
 * Sizes the theme grid's cells once, just before the RecyclerView draws after layout. It reads the
 * view's measured size and fits a cell with a fixed height-to-width ratio inside it. The result
 * goes into the adapter's itemWidth and itemHeight, and then the adapter rebinds. The ratio
 * depends on whether the activity's pageData has any extra items.
 */
package app.theme.ui;

import android.content.res.Resources;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.store.ThemeDownloadActivity;

import adapter.ThemeListAdapter;

public final class GridSizeListener implements ViewTreeObserver.OnPreDrawListener {
    public final ThemeDownloadActivity activity;
    public final RecyclerView recyclerView;
    public final ThemeListAdapter gridAdapter;

    public GridSizeListener(ThemeDownloadActivity activity, RecyclerView recyclerView, ThemeListAdapter gridAdapter) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.gridAdapter = gridAdapter;
    }

    @Override
    public final boolean onPreDraw() {
        RecyclerView recyclerView = this.recyclerView;
        // 12dp of margin on each side, in pixels. For example, density 3 gives 36 px, so a 1080 px
        // wide list leaves a cell width of 1008 px.
        int padding = (int) (12.0f * Resources.getSystem().getDisplayMetrics().density);
        int cellWidth = recyclerView.getMeasuredWidth() - 2 * padding;
        int cellHeight = recyclerView.getMeasuredHeight();
        float rate = (activity.pageData.extraItems != null && !activity.pageData.extraItems.isEmpty()) ? 2.1666667f : 1.77f;
        float height = cellWidth * rate;
        // The width is fitted first, and the height limits it when needed. With width 1008 and
        // rate 1.77 the height is 1784. If the list is only 1600 tall, the width shrinks to
        // (int)(1600 / 1.77) = 903 and the height stays 1600.
        if (height > cellHeight) {
            cellWidth = (int) (cellHeight / rate);
        } else {
            cellHeight = (int) height;
        }
        ThemeListAdapter adapter = this.gridAdapter;
        adapter.itemWidth = cellWidth;
        adapter.itemHeight = cellHeight;
        adapter.notifyDataSetChanged();
        // The listener removes itself so the sizing runs only once. Returning false cancels this
        // draw pass, so the grid is drawn after the rebind.
        recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
        return false;
    }
}
