/*
 * Diff rules for DecorationItem: equal names mean the same item, and equals decides whether its
 * contents changed.
 */
package app.jalrovik.ui

import androidx.recyclerview.widget.DiffUtil

class TextureDiffCallback : DiffUtil.ItemCallback<DecorationItem>() {
    override fun areItemsTheSame(oldItem: DecorationItem, newItem: DecorationItem): Boolean {
        return oldItem.name == newItem.name
    }

    override fun areContentsTheSame(oldItem: DecorationItem, newItem: DecorationItem): Boolean {
        return oldItem == newItem
    }
}
