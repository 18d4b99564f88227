/*
 * Passes the package name on to the dialog's compose widget view.
 */
package app.widget2

class ComposeWidgetTextSetter(private val holder : WidgetPickerDialog, private val packageName : String?) {
    fun run() {
        holder.composeWidgetView.applyPackageName(packageName)
    }
}
