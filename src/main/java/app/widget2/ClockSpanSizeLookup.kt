/*
 * Makes styles with span_x 4 fill both grid columns; every other position, including any past the
 * list, takes one column.
 */
package app.widget2

import androidx.recyclerview.widget.GridLayoutManager
import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleBean

class ClockSpanSizeLookup(val models : ArrayList<ClockFreeStyleBean>) :
        GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if (position < models.size && models[position].span_x == 4) 2 else 1
    }
}
