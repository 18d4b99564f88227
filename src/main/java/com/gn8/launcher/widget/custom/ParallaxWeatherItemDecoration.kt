/*
 * Pads a two-column grid of 170dp cells so each row sits centred with even side gaps, with 20dp
 * above the first two positions and below the last one. Offsets are recomputed for every child
 * from the RecyclerView's measured width.
 */
package com.gn8.launcher.widget.custom

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ParallaxWeatherItemDecoration(private val list: ArrayList<WidgetCfgBean>) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemWidth = (170 * Resources.getSystem().displayMetrics.density).toInt()
        val fullWidth = parent.measuredWidth
        val position = parent.getChildAdapterPosition(view)
        // Example at density 2 on a 1080px list: cells are 340px and space is (1080 - 680) / 3 =
        // 133. Odd positions get 133 - (540 - 340 - 133) = 66, so the gaps come out as 133, 133
        // and 134.
        val space = (fullWidth - 2 * itemWidth) / 3
        // spread the two columns so the gaps left, between and right are equal
        outRect.left =space - (fullWidth / 2 - itemWidth - space) * (position % 2)
        if (position < 2)
            outRect.top = (20 * Resources.getSystem().displayMetrics.density).toInt()
        else
            outRect.top =  (10 * Resources.getSystem().displayMetrics.density).toInt()
        if(position > list.size - 2)
            outRect.bottom =  (20 * Resources.getSystem().displayMetrics.density).toInt()
        else
            outRect.bottom = (10 * Resources.getSystem().displayMetrics.density).toInt()
    }
}
