/*
 * Covers the two helpers behind the two-column clock picker grid. ClockSpanSizeLookup turns each
 * bean's span_x into a column count. ClockItemDecoration, given the same beans and the grid's
 * layout manager, works out each cell's offsets from the parent's width. The spacing test lays out
 * a real RecyclerView first, because the decoration is asked about views that must already be
 * children of the parent.
 */
package app.widget2;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleBean;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The clock picker grid: a 4-wide clock fills a row of two, and its spacing is symmetric. */
@RunWith(RobolectricTestRunner.class)
public class ClockGridTest {
    /**
     * Builds one bean per argument with only span_x set, so position i of the list has span
     * spans[i].
     */
    private static ArrayList<ClockFreeStyleBean> beans(int... spans) {
        ArrayList<ClockFreeStyleBean> list = new ArrayList<>();
        for (int span : spans) {
            ClockFreeStyleBean bean = new ClockFreeStyleBean();
            bean.span_x = span;
            list.add(bean);
        }
        return list;
    }

    @Test
    public void wideClockTakesBothColumns() {
        ClockSpanSizeLookup lookup = new ClockSpanSizeLookup(beans(4, 2));
        // A span_x of 4 fills both columns and a span_x of 2 takes one; position 5 lies past the
        // two beans and still gets 1.
        assertEquals(2, lookup.getSpanSize(0));
        assertEquals(1, lookup.getSpanSize(1));
        assertEquals(1, lookup.getSpanSize(5));
    }

    @Test
    public void wideClockGetsEqualSideSpacing() {
        ArrayList<ClockFreeStyleBean> models = beans(4, 2, 2);
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        GridLayoutManager manager = new GridLayoutManager(parent.getContext(), 2);
        manager.setSpanSizeLookup(new ClockSpanSizeLookup(models));
        parent.setLayoutManager(manager);
        parent.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup g, int t) {
                return new RecyclerView.ViewHolder(new FrameLayout(g.getContext())) {};
            }
            public void onBindViewHolder(RecyclerView.ViewHolder h, int p) {}
            public int getItemCount() { return 3; }
        });
        // Measuring and laying out at a fixed 1080 by 2000 adds the three items as children;
        // without it getChildAt returns null.
        parent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 1080, 2000);
        ClockItemDecoration decoration = new ClockItemDecoration(models, manager);
        Rect wide = new Rect();
        decoration.getItemOffsets(wide, parent.getChildAt(0), parent, new RecyclerView.State());
        // The side margin is 120 dp in pixels; at density 1 that is 120, so spacing = (1080 - 240)
        // / 3 = 280, and the wide cell expects 280 on left, top and right and 140 below.
        int margin = (int) (120 * android.content.res.Resources.getSystem().getDisplayMetrics().density);
        int spacing = (1080 - margin * 2) / 3;
        assertEquals(new Rect(spacing, spacing, spacing, spacing / 2), wide);
        // Position 2 is the right-hand cell of the row shared with position 1, and it is expected
        // to get no right offset and a full spacing below.
        Rect last = new Rect();
        decoration.getItemOffsets(last, parent.getChildAt(2), parent, new RecyclerView.State());
        assertEquals(0, last.right);
        assertEquals(spacing, last.bottom);
    }
}
