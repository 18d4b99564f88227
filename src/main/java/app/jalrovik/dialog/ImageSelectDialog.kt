package app.jalrovik.dialog

import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.jalrovik.ui.BaseConfigSheet
import app.jalrovik.ui.OptionsCallback
import java.io.File

/**
 * Picks one of the user's images in Pictures/icon_studio (the folder the studio asks access to)
 * for a category ("texture" or "decoration"): the picked file is copied into the studio's own
 * icon_studio/<category> folder, whose watcher puts it into that sheet's list.
 */
class ImageSelectDialog : BaseConfigSheet() {
    var category: String = ""
    val adapter = ImageAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val files = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "icon_studio")
            .listFiles()?.filter { it.isFile }?.sortedBy { it.name } ?: emptyList()
        // The list reaches the adapter through the options callback's list case.
        OptionsCallback(this, 2).invoke(files)
        return RecyclerView(inflater.context).apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = this@ImageSelectDialog.adapter
        }
    }

    fun select(file: File) {
        val dir = File(requireContext().getExternalFilesDir(null), "icon_studio/$category")
        dir.mkdirs()
        file.copyTo(File(dir, file.name), true)
        dismiss()
    }

    inner class ImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<*> = emptyList<File>()

        fun submitList(list: List<*>) {
            items = list
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val size = parent.resources.displayMetrics.widthPixels / 4
            return object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(size, size)
            }) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val file = items[position] as File
            // A file that is not an image decodes to null and shows empty.
            (holder.itemView as ImageView).setImageBitmap(BitmapFactory.decodeFile(file.absolutePath))
            holder.itemView.setOnClickListener { select(file) }
        }

        override fun getItemCount(): Int = items.size
    }
}
