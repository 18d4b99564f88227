/*
 * Diff rules for DecorationItem lists: items with the same name are the same entry, and equals
 * decides whether content changed.
 */
package app.jalrovik.ui

import androidx.recyclerview.widget.DiffUtil

class ShapeDiffCallback : DiffUtil.ItemCallback<DecorationItem>() {
    override fun areItemsTheSame(oldItem: DecorationItem, newItem: DecorationItem): Boolean {
        return oldItem.name == newItem.name
    }

    override fun areContentsTheSame(oldItem: DecorationItem, newItem: DecorationItem): Boolean {
        return oldItem == newItem
    }
}
