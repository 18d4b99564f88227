/*
 * Spaces the 140dp cells of a two-column grid so the leftover row width splits into three equal
 * gaps, with more space above the first row.
 */
package com.gn8.launcher.widget.custom

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList

class ComposeItemDecoration(val list: ArrayList<ComposeWidgetBean>) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemWidth = (140 * Resources.getSystem().displayMetrics.density).toInt()
        val w = parent.measuredWidth
        val position = parent.getChildAdapterPosition(view)
        // Spreads the two fixed-width columns evenly across the row.
        val margin = (w - itemWidth * 2) / 3
        val idx = position % 2
        outRect.left = margin - (w / 2 - itemWidth - margin) * idx
        if (position < 2) {
            outRect.top = (20 * Resources.getSystem().displayMetrics.density).toInt()
        } else {
            outRect.top = (10 * Resources.getSystem().displayMetrics.density).toInt()
        }
        // Only the last position qualifies: with 5 items, just position 4 gets margin as bottom
        // space.
        if (position > list.size - 2) {
            outRect.bottom = margin
        } else {
            outRect.bottom = (10 * Resources.getSystem().displayMetrics.density).toInt()
        }
    }
}
