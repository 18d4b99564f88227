/*
 * Shows the shapes in ShapeConfigSheet.shapeItems as square PathView cells, each drawing its
 * shape's path and, when tapped, applying that shape through ShapeClickListener.
 */
package app.jalrovik.ui

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.icon.shape.AdaptiveIconShape
import com.galnerel.edit.studio.views.PathView
import launcher.launcher.note.R

class ShapeAdapter(private val fragment: ShapeConfigSheet) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return fragment.shapeItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val shapeViewHolder = ShapeViewHolder(LayoutInflater.from(fragment.context).inflate(R.layout.lib_shape_edit_item, parent, false) as PathView)
        shapeViewHolder.pathView = shapeViewHolder.itemView as PathView
        val layoutParams = (shapeViewHolder.itemView as PathView).getLayoutParams()
        // The factor 0.01f * 100.0f is 1, so the side is the smaller screen dimension divided by
        // 4: a 1080 x 2400 screen gives 1080 / 4 = 270 px, and the height then copies that width.
        val size = Resources.getSystem().displayMetrics.widthPixels * (0.01f * 100.0f)
        val size1 = Resources.getSystem().displayMetrics.heightPixels * (0.01f * 100.0f)
        layoutParams.width = (if (size > size1) size1 else size).toInt() / 4
        shapeViewHolder.itemView.getLayoutParams().height = shapeViewHolder.itemView.getLayoutParams().width
        return shapeViewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val shapeViewHolder = holder as ShapeViewHolder
        // Each entry of shapeItems must be an AdaptiveIconShape or this cast throws.
        val path = (fragment.shapeItems[i] as AdaptiveIconShape).shape.path
        val pathView = shapeViewHolder.pathView
        pathView!!.path = path
        // A recycled cell gets the new path, its cache reset and a redraw requested.
        pathView.cache = null
        pathView.invalidate()
        shapeViewHolder.itemView.setOnClickListener(ShapeClickListener(fragment, i))
    }
}
