package app.widget2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ThemeItemBinding

/**
 * One row of the widget picker's style list; the adapter sets its binding right after creating it.
 */
class ThemeItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var binding: ThemeItemBinding
}
