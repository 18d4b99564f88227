/*
 * Checks two store helpers in isolation. HueDistanceComparator orders hues by their distance from
 * a reference hue, taken the short way round the 360-degree circle. GridSpacingDecoration's
 * offsets are read for the six laid-out cells of a three-column grid on a 1000 by 1000
 * RecyclerView.
 */
package app.theme;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import app.theme.ui.GridSpacingDecoration;
import app.theme2.HueDistanceComparator;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The store's colour sort (hue distance around the circle) and its grid spacing. */
@RunWith(RobolectricTestRunner.class)
public class HueAndGridTest {
    @Test
    public void huesSortByDistanceAcrossZero() {
        List<Integer> hues = Arrays.asList(300, 10, 180, 340);
        // From reference 350, the distances are 340 → 10, 10 → 20 (across 0), 300 → 50 and 180 →
        // 170 (the short way), so the order is 340, 10, 300, 180.
        hues.sort(new HueDistanceComparator(350));
        assertEquals(Arrays.asList(340, 10, 300, 180), hues);
    }

    @Test
    public void gridColumnsShareTheSpacing() {
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new GridLayoutManager(parent.getContext(), 3));
        parent.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup g, int t) {
                return new RecyclerView.ViewHolder(new FrameLayout(g.getContext())) {};
            }
            public void onBindViewHolder(RecyclerView.ViewHolder h, int p) {}
            public int getItemCount() { return 6; }
        });
        // Measuring and laying out the list creates its children, so getChildAt returns the six
        // cells; the decoration is never attached and is called directly instead.
        parent.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 1000, 1000);
        GridSpacingDecoration decoration = new GridSpacingDecoration(3, 40);
        int[] lefts = new int[6], tops = new int[6];
        for (int i = 0; i < 6; i++) {
            Rect out = new Rect();
            decoration.getItemOffsets(out, parent.getChildAt(i), parent, new RecyclerView.State());
            // Each cell's left and right offsets add up to the spacing of 40, so every column
            // gives up the same width.
            assertEquals(40, out.left + out.right);
            lefts[i] = out.left;
            tops[i] = out.top;
        }
        // The expected lefts equal 40 minus column × 40 / 3 in integer division: 40, 27 and 14,
        // leaving rights of 0, 13 and 26.
        assertArrayEquals(new int[] {40, 27, 14, 40, 27, 14}, lefts);
        // Tops are the full 40 in the first row and half of it, 20, in the second.
        assertArrayEquals(new int[] {40, 40, 40, 20, 20, 20}, tops);
    }
}
