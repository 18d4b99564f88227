/*
 * Lists icon pack documents. Submitted lists are diffed with DocumentFileDiffCallback, each row
 * shows the document's name, and each click goes to an ItemClickListener given the document.
 */
package app.jalrovik.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.documentfile.provider.DocumentFile
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.jalrovik.IconPackListener
import app.widget.ItemClickListener
import launcher.launcher.note.R

class IconPackAdapter(val listener: IconPackListener) :
    ListAdapter<DocumentFile, RecyclerView.ViewHolder>(DocumentFileDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_iconpack, parent, false)
        return ThemeViewHolder(this, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ThemeViewHolder).run {
            // For a name like "neon.v2.zip" the label becomes "neon.v2"; a name with no dot is
            // shown whole.
            val doc = getItem(position)

            // The name is shown without its extension; a document with a null name gets
            // a null, empty label.
            label.text = doc.name?.substringBeforeLast('.')

            // The listener captures the document rather than the position, so it stays right when
            // diffing moves rows.
            itemView.setOnClickListener(ItemClickListener(5, this.adapter, doc))
        }
    }
}
