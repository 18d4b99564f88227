package app.widget2

class ComposeWidgetTextUpdate(private val holder : WidgetPickerDialog, private val packageName : String?,
                              private val adapter : ThemeItemAdapter,
                              private val position : Int) {

    fun run() {
        holder.composeWidgetView.applyPackageName(packageName)
        // The old selection is refreshed before selectedPosition moves, so both the old row and
        // the new row redraw.
        adapter.notifyItemChanged(adapter.selectedPosition)
        adapter.selectedPosition = position
        adapter.notifyItemChanged(position)
    }
}
