/*
 * Sets the gaps around clock style items in a two-column grid, where styles with span_x 4 fill a
 * whole row. All gaps come from one spacing value: a third of the width left after 120dp of margin
 * on each side. Each item's column comes from the layout manager's span lookup with a span count
 * of 2. Edges at the top and bottom of the list get a full gap and inner row edges get half, so
 * two neighbouring rows add up to one spacing.
 */
package app.widget2

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleBean

class ClockItemDecoration(
    val models : ArrayList<ClockFreeStyleBean>,
    val mLayoutManager : GridLayoutManager
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val pos : Int = parent.getChildAdapterPosition(view)
        if (pos == RecyclerView.NO_POSITION) {
            return
        }
        if (pos < models.size) {
            // For example, at density 2 with a list 1080px wide, the margin is 240px and spacing
            // is (1080 - 480) / 3 = 200px.
            val horizontalMargin = (30 * 4 * Resources.getSystem().getDisplayMetrics().density).toInt()
            val spacing : Int = (parent.getMeasuredWidth() - horizontalMargin * 2) / 3
            if (models[pos].span_x == 4) {
                outRect.left = spacing
                outRect.right = spacing
            } else {
                val index: Int = mLayoutManager.getSpanSizeLookup().getSpanIndex(pos, 2)
                // With those numbers, column 0 gets a left gap of 200px and column 1 gets 200 -
                // (540 - 240 - 200) = 100px.
                outRect.left =
                    spacing - (parent.getMeasuredWidth() / 2 - horizontalMargin - spacing) * index
                outRect.right = 0
            }
            if (pos == 0) {
                outRect.top = spacing
            } else if (mLayoutManager.getSpanSizeLookup().getSpanIndex(pos, 2) == 0) {
                outRect.top = spacing / 2
            } else {
                // Items in the first row keep the full top spacing
                outRect.top = spacing
                // The top gap is halved only if some item from 1 to pos - 1 starts a row, which
                // means this row is not the first.
                for (i in 1 until pos) {
                    if (mLayoutManager.getSpanSizeLookup().getSpanIndex(i, 2) == 0) {
                        outRect.top = spacing / 2
                        break
                    }
                }
            }
            if (pos == models.size - 1) {
                outRect.bottom = spacing
            } else {
                // Items in the last row keep the full bottom spacing
                outRect.bottom = spacing
                // The bottom gap is halved only if a later item starts a row, which means another
                // row follows this one.
                for (i in pos + 1 until models.size) {
                    if (mLayoutManager.getSpanSizeLookup().getSpanIndex(i, 2) == 0) {
                        outRect.bottom = spacing / 2
                        break
                    }
                }
            }
        }
    }
}
