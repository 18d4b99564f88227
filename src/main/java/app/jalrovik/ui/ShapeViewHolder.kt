package app.jalrovik.ui

import androidx.recyclerview.widget.RecyclerView
import com.galnerel.edit.studio.views.PathView

/**
 * One cell of the shape sheet's grid: the shape's outline.
 */
class ShapeViewHolder(view: PathView) : RecyclerView.ViewHolder(view) {
    var pathView: PathView? = null
}
