package app.jalrovik.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import launcher.launcher.note.R

/**
 * One row of the icon-pack chooser: the pack's name.
 */
class ThemeViewHolder(val adapter: IconPackAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val label: TextView = view.findViewById(R.id.label)
}
