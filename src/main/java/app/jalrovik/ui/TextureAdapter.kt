/*
 * Lists texture DecorationItems in a ListAdapter diffed by ShapeDiffCallback. Binding first looks
 * up the item name as a drawable in the app package and shows it tinted white. If no such drawable
 * exists, it clears the tint and loads a file of that name from icon_studio/texture under the
 * external files directory. Taps pass the item to the onItemClick callback.
 */
package app.jalrovik.ui

import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import launcher.launcher.note.R
import java.io.File

class TextureAdapter(
        private val fragment: TextureConfigSheet,
        private val onItemClick: (DecorationItem) -> Unit
) : ListAdapter<DecorationItem, RecyclerView.ViewHolder>(ShapeDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(fragment.context).inflate(R.layout.lib_texture_config_bottom_item, parent, false) as ImageView
        return TextureViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder1 = holder as TextureViewHolder
        val currentItem = getItem(position)
        val frag = fragment
        val context = frag.context!!
        val resId = context.resources.getIdentifier(
                currentItem.name,
                "drawable",
                frag.requireContext().packageName
        )
        val img = holder1.imageView

        // getIdentifier returns 0 when no drawable has that name, and that selects the file
        // branch.
        if (resId != 0) {
            img.setImageResource(resId)
            img.setColorFilter(Color.WHITE)
        } else {
            img.clearColorFilter()

            val externalFilesDir = frag.requireContext().getExternalFilesDir(null)
            val imgPath: String = externalFilesDir?.absolutePath + "/icon_studio/texture/" + currentItem.name
            val imgFile = File(imgPath)

            if (imgFile.exists()) {
                img.setImageBitmap(BitmapFactory.decodeFile(imgFile.absolutePath))
            }
        }

        // The listener captures the item bound now, not its position.
        img.setOnClickListener { onItemClick(currentItem) }
    }
}
