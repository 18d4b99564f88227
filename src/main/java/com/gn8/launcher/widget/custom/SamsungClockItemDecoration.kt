/*
 * Pads a two-column grid of 140dp cells so rows are centred with equal outer and middle gaps, and
 * adds 20dp above the first two positions and below the last. It reads the shared list's size on
 * each call, so entries added later count.
 */
package com.gn8.launcher.widget.custom

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SamsungClockItemDecoration(private val list: ArrayList<SamsungClockWidgetBean>) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemWidth = (140 * Resources.getSystem().displayMetrics.density).toInt()
        val fullWidth = parent.measuredWidth
        val position = parent.getChildAdapterPosition(view)
        // At density 2 on 1080px: cells are 280px and space = (1080 - 560) / 3 = 173. Odd
        // positions get 173 - (540 - 280 - 173) = 86.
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
