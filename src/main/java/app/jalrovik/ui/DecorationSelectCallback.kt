/*
 * Handles a tap in the decoration list: the slot past the end appends a new Decoration and
 * refreshes the adapter, and any other slot selects that decoration; either way the sheet's
 * controls are rebuilt.
 */
package app.jalrovik.ui

import androidx.recyclerview.widget.RecyclerView

import com.galnerel.edit.studio.bean.Decoration

class DecorationSelectCallback(
    val decorationList: RecyclerView,
    val decorations: ArrayList<Decoration>,
    val fragment: DecorationConfigSheet
) : (Any?) -> Unit {
    override fun invoke(args: Any?) {
        val pos=args as Int
        // The position after the last decoration stands for "add a new one"
        if (pos == decorations.size){
            fragment.decoration = Decoration()
            // The adapter copy below shows the new item only if this is the same list as the
            // decorations passed in.
            fragment.decorations.add(fragment.decoration)
            (decorationList.adapter as DecorationAdapter).apply {
                this.decorations.clear()
                this.decorations.addAll(this@DecorationSelectCallback.decorations)
            }.notifyDataSetChanged()
        }else{
            fragment.decoration=decorations[pos]
        }
        fragment.setupControls()
    }
}
