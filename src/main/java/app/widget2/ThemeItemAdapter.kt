/*
 * Binds widget style items into a grid of preview tiles. Each tile is sized from the list's
 * measured width and the item's span, shows a preview image from a bundled resource, a placeholder
 * or a remote request, and carries a badge when its name matches the name currently set on the
 * dialog's compose widget view. Each preview gets a click listener that holds the item, the
 * dialog, the list, this adapter, the position and the progress view.
 */
package app.widget2

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ThemeItemBinding
import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleBean
import com.lib.request.Request
import launcher.launcher.note.R

class ThemeItemAdapter(val fragment: WidgetPickerDialog, val items: ArrayList<Any>, val recyclerView: RecyclerView, val progressView: View) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set to the position of the last bound item whose name matched. It is not reset when no bound
     * item matches.
     */
    var selectedPosition = 0

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ThemeItemViewHolder
        val bean = items[position] as ClockFreeStyleBean
        // Needs the RecyclerView to be measured already. For example, at width 1080 and density
        // 3.0, 120 dp is 360 px, so the result is (1080 − 720) / 3 = 120.
        val spanWidth = ((recyclerView.measuredWidth - (120 * Resources.getSystem().displayMetrics.density).toInt() * 2) / 3)
        // Items with span_x 4 get a 2:1 wide tile: with the numbers above, 1080 − 240 = 840 wide
        // and 420 high. Every other item gets a 120 dp square, which is 360 × 360 px at density
        // 3.0.
        val layoutParams = if (bean.span_x == 4) {
            RecyclerView.LayoutParams(recyclerView.measuredWidth - spanWidth * 2, (recyclerView.measuredWidth - spanWidth * 2) / 2)
        } else {
            RecyclerView.LayoutParams((120 * Resources.getSystem().displayMetrics.density).toInt(), (120 * Resources.getSystem().displayMetrics.density).toInt())
        }
        // Params are set on every bind because the item view is inflated without a parent in
        // onCreateViewHolder and so has no params of its own.
        holder.binding.root.layoutParams = layoutParams
        // Preview order: a non-zero previewId wins, then an empty name shows the empty
        // placeholder, and otherwise the image is requested by preview_name and preivewUrl.
        if (bean.previewId != 0) {
            holder.binding.preview.setImageResource(bean.previewId)
        } else {
            if (bean.name.isEmpty()) {
                val imageId2 = holder.binding.preview
                imageId2.setImageResource(R.drawable.widget_empty_2x2)
            } else {
                val imageId = holder.binding.preview
                Request.setPreview(fragment.requireContext(), imageId, bean.preview_name, bean.preivewUrl)
            }
        }
        if (bean.name == fragment.composeWidgetView.currentName) {
            selectedPosition = position
            holder.binding.badge.visibility = View.VISIBLE
        } else {
            holder.binding.badge.visibility = View.GONE
        }
        holder.binding.preview.setOnClickListener(WidgetItemClickListener(bean, fragment,recyclerView, this, position, progressView))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(fragment.context)
        // Inflated with a null parent and attachToRoot false. The binding is stored on the holder
        // so onBindViewHolder can reach the preview and badge.
        val binding =DataBindingUtil.inflate<ThemeItemBinding>(inflater, R.layout.libs_widget_themes_item_layout, null, false)
        val viewHolder = ThemeItemViewHolder(binding.root)
        viewHolder.binding = binding
        return viewHolder
    }
}
