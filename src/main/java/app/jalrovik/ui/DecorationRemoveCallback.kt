/*
 * Removes the decoration at the given position, copies the shortened list into the adapter's own
 * list, refreshes the adapter, then reports the change.
 */
package app.jalrovik.ui

import androidx.recyclerview.widget.RecyclerView

import com.galnerel.edit.studio.bean.Decoration

class DecorationRemoveCallback(
    val decorationList: RecyclerView,
    val decorations: ArrayList<Decoration>,
    val fragment: DecorationConfigSheet
) : (Any?) -> Unit {
    override fun invoke(args: Any?) {
        // args must be an Int index in range, or the cast or the removal throws.
        decorations.removeAt(args as Int)
        (decorationList.adapter as DecorationAdapter).apply {
            this.decorations.clear()
            this.decorations.addAll(this@DecorationRemoveCallback.decorations)
        }.notifyDataSetChanged()
        utils.AppSettingsUtils.notifyConfigChanged(fragment.requireContext())
    }
}
