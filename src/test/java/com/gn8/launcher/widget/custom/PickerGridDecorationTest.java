/*
 * Builds a bare two-column RecyclerView around a given item decoration, with fixed-size empty
 * cells, and checks the offsets the decoration gives. grid sizes the list so that two cells plus
 * three gaps of GAP pixels fill its width exactly, lays it out, and asserts that the two columns
 * sit with those equal gaps. offsets then asks the decoration directly for one child's Rect. Each
 * test fills its bean list with one instance repeated for the item count.
 */
package com.gn8.launcher.widget.custom;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The two-column style pickers: equal gaps beside and between the columns, and the row and last-item spacing. */
@RunWith(RobolectricTestRunner.class)
public class PickerGridDecorationTest {
    /**
     * dp truncates toward zero after scaling, so at density 1.5, dp(10) is 15 and dp(20) is 30.
     */
    private static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;
    /**
     * GAP is in pixels, not dp.
     */
    private static final int GAP = 100;

    private static int dp(int value) {
        return (int) (value * DENSITY);
    }

    /** Lays out count cells of itemDp width in a two-column grid whose width leaves GAP on each of the three gaps. */
    private static RecyclerView grid(RecyclerView.ItemDecoration decoration, int itemDp, int count) {
        int cell = dp(itemDp);
        // Two cells and three gaps; at density 2, 140 dp cells give 2 * 280 + 300 = 860 pixels.
        int width = 2 * cell + 3 * GAP;
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new GridLayoutManager(rv.getContext(), 2));
        rv.addItemDecoration(decoration);
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup g, int t) {
                View v = new FrameLayout(g.getContext());
                // Every cell has the same fixed size, so only the decoration decides the spacing.
                v.setLayoutParams(new RecyclerView.LayoutParams(cell, cell));
                return new RecyclerView.ViewHolder(v) {};
            }
            public void onBindViewHolder(RecyclerView.ViewHolder h, int p) {}
            public int getItemCount() { return count; }
        });
        // An exact height of 5000 pixels leaves room for every row, so each item gets a child
        // view.
        rv.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, width, 5000);
        View left = rv.getChildAt(0);
        View right = rv.getChildAt(1);
        // Left edge gap, gap between the columns, and right edge gap must each be GAP.
        assertEquals(GAP, left.getLeft());
        assertEquals(GAP, right.getLeft() - left.getRight());
        assertEquals(GAP, width - right.getRight());
        return rv;
    }

    private static Rect offsets(RecyclerView rv, RecyclerView.ItemDecoration decoration, int position) {
        Rect rect = new Rect();
        // Uses a fresh State rather than the list's own. getChildAt(position) relies on the child
        // index matching the adapter position, which holds here because the list is not scrolled.
        decoration.getItemOffsets(rect, rv.getChildAt(position), rv, new RecyclerView.State());
        return rect;
    }

    @Test
    public void composeGridGivesTheLastItemTheSideGapBelow() {
        ArrayList<ComposeWidgetBean> list = new ArrayList<>(Collections.nCopies(3, new ComposeWidgetBean()));
        ComposeItemDecoration decoration = new ComposeItemDecoration(list);
        RecyclerView rv = grid(decoration, 140, 3);
        Rect first = offsets(rv, decoration, 0);
        // The first item gets 20 dp above and 10 dp below.
        assertEquals(dp(20), first.top);
        assertEquals(dp(10), first.bottom);
        Rect last = offsets(rv, decoration, 2);
        assertEquals(dp(10), last.top);
        // The third item is alone on the last row and gets GAP below it, the same as the side gap.
        assertEquals(GAP, last.bottom);
    }

    @Test
    public void samsungClockGridEndsWithTwentyDpBelowTheLastItem() {
        ArrayList<SamsungClockWidgetBean> list = new ArrayList<>(Collections.nCopies(4, new SamsungClockWidgetBean()));
        SamsungClockItemDecoration decoration = new SamsungClockItemDecoration(list);
        RecyclerView rv = grid(decoration, 140, 4);
        // With four items, position 2 is in the last row yet gets 10 dp below, while position 3
        // gets 20 dp.
        assertEquals(dp(10), offsets(rv, decoration, 2).bottom);
        assertEquals(dp(20), offsets(rv, decoration, 3).bottom);
    }

    @Test
    public void parallaxWeatherGridSpacesItsWiderCells() {
        ArrayList<WidgetCfgBean> list = new ArrayList<>(Collections.nCopies(2, new WidgetCfgBean()));
        ParallaxWeatherItemDecoration decoration = new ParallaxWeatherItemDecoration(list);
        // Wider 170 dp cells; the second item must get 20 dp both above and below.
        RecyclerView rv = grid(decoration, 170, 2);
        assertEquals(dp(20), offsets(rv, decoration, 1).top);
        assertEquals(dp(20), offsets(rv, decoration, 1).bottom);
    }
}
