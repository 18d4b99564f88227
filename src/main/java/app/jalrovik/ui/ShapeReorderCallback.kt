/*
 * Drag-to-reorder for the decoration list, with the last adapter position pinned so it can't be
 * dragged or dropped on. A move swaps the entries in adapter.decorations and in items at the same
 * two indices. It then notifies the adapter, and after that the app config.
 */
package app.jalrovik.ui

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.galnerel.edit.studio.bean.Decoration
import utils.AppSettingsUtils
import java.util.Collections

/**
 * Drags go in all four directions; the swipe flags are 0, so swiping is not enabled.
 */
class ShapeReorderCallback(
        private val adapter: DecorationAdapter,
        private val items: ArrayList<Decoration>,
        private val fragment: DecorationConfigSheet
) : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0) {
    override fun canDropOver(recyclerView: RecyclerView, current: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return target.adapterPosition != adapter.itemCount - 1
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return if (viewHolder.bindingAdapterPosition == adapter.itemCount - 1)
            makeMovementFlags(0, 0)
        else
            super.getMovementFlags(recyclerView, viewHolder)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val fromPosition = viewHolder.adapterPosition
        val toPosition = target.adapterPosition

        // With 5 items, index 4 is pinned: dragging 1 onto 2 swaps them, while any move from or to
        // 4 returns false and changes nothing.
        if (fromPosition == adapter.itemCount - 1 || toPosition == adapter.itemCount - 1) {
            return false
        }

        Collections.swap(adapter.decorations, fromPosition, toPosition)
        Collections.swap(items, fromPosition, toPosition)

        adapter.notifyItemMoved(fromPosition, toPosition)

        AppSettingsUtils.notifyConfigChanged(fragment.requireContext())
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }
}
