/*
 * Applies a picked clock style to the dialog's widget view and moves the adapter's selection to
 * that row.
 */
package app.widget2

import app.widget.SpanInfo
import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleBean

class ComposeWidgetTextUpdate(private val holder : WidgetPickerDialog, private val packageName : String?,
                              private val adapter : ThemeItemAdapter,
                              private val position : Int) {

    fun run() {
        holder.composeWidgetView.applyPackageName(packageName)
        // The widget follows the picked style's span: 4 wide or 2 wide, 2 high.
        val spanX = (adapter.items[position] as ClockFreeStyleBean).span_x
        if (spanX > 0) holder.composeWidgetView.spanInfoLiveData.value = SpanInfo(spanX, 2)
        // The old row is notified before selectedPosition changes, so both it and the new row
        // rebind with the right selection state.
        adapter.notifyItemChanged(adapter.selectedPosition)
        adapter.selectedPosition = position
        adapter.notifyItemChanged(position)
    }
}
