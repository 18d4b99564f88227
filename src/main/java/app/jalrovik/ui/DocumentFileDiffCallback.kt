/*
 * Tells ListAdapter how to diff DocumentFile lists: two entries are the same item when their URIs
 * match, and unchanged when their names match.
 */
package app.jalrovik.ui

import androidx.documentfile.provider.DocumentFile
import androidx.recyclerview.widget.DiffUtil

class DocumentFileDiffCallback : DiffUtil.ItemCallback<DocumentFile>() {
    override fun areItemsTheSame(oldItem: DocumentFile, newItem: DocumentFile): Boolean {
        return oldItem.uri == newItem.uri
    }

    override fun areContentsTheSame(oldItem: DocumentFile, newItem: DocumentFile): Boolean {
        return oldItem.name == newItem.name
    }
}
