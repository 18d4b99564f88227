/*
 * Binds a list of decorations into recycler rows and adds one trailing slot that holds the add
 * button. Each decoration row gets its icon from the owner's icon pack manager. If that fails, it
 * loads a file from the app's external files directory, and it greys the icon out when the
 * decoration is disabled. The adapter keeps a single selectedPosition. Tapping an icon updates it,
 * reports the position to the select callback and rebinds every row, so the selected mark and
 * remove button move to the tapped row.
 */
package app.jalrovik.ui

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.toBitmap
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import binding.LibDecorationDisplayItemBinding
import com.galnerel.edit.studio.bean.Decoration
import launcher.launcher.note.R
import java.io.File

class DecorationAdapter(
    val owner: DecorationConfigSheet,
    val context: Context,
    val decorations: ArrayList<Decoration>,
    val callback: DecorationSelectCallback,
    val selectListener: DecorationRemoveCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
   /**
    * Starts at 0, so the first decoration is marked at first. When the list is empty, position 0
    * is the add slot, and that branch hides the mark.
    */
   var selectedPosition = 0

    // one extra slot at the end for the "add" button
    override fun getItemCount(): Int = decorations.size + 1

    /**
     * Every row inflates the same layout whatever the viewType; the add slot is only told apart at
     * bind time.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<LibDecorationDisplayItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.lib_decoration_display_item,
            parent,
            false,
            DataBindingUtil.getDefaultComponent()
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        // Positions 0 to size-1 map to decorations, and position size is the add slot with a null
        // decoration. With 3 decorations, positions 0–2 show items and position 3 shows the add
        // button.
        val selectedSize = decorations.size

        val decoration: Decoration?
        if (position >= selectedSize) {
            decoration = null
        } else {
            decoration = decorations[position]
        }

        run {
            val binding = viewHolder.binding
            if (decoration != null) {
                val iconPack = owner.iconPackManager
                val context = context
                val resources = context.resources
                val packageName = context.packageName
                val name = decoration.name
                // Looks the icon up by decoration name; a null drawable sends control to the file
                // fallback below.
                val drawable = iconPack.findDrawable(
                    resources,
                    packageName,
                    name,
                    null
                )
                // fall back to the image stored in the app's external files
                val bitmap = drawable?.toBitmap()
                    ?: run {
                        // If getExternalFilesDir returns null, the concatenation yields a path
                        // beginning with "null". The exists check then normally fails and the
                        // bitmap stays null.
                        val stored =
                            File(context.getExternalFilesDir(null)?.absolutePath + "/icon_studio/decoration/" + decoration.name)
                        if (stored.exists()) BitmapFactory.decodeFile(stored.absolutePath) else null
                    }
                // A null bitmap clears the view, so a recycled holder does not keep another row's
                // icon.
                binding.decorationIcon.setImageBitmap(bitmap)

                if (decoration.enabled) {
                    binding.decorationIcon.clearColorFilter() // 컬러
                } else {
                    val matrix = ColorMatrix()
                    // Saturation 0 maps each pixel to its luminance.
                    matrix.setSaturation(0f)
                    binding.decorationIcon.colorFilter = ColorMatrixColorFilter(matrix) //회색
                }
            }


            // Set for every row first; the add-slot branch below then forces both to GONE for the
            // trailing slot.
            binding.selectedMark.visibility = if (position == selectedPosition) View.VISIBLE else View.GONE
            binding.removeButton.visibility = if (position == selectedPosition) View.VISIBLE else View.GONE

            // if add decoration
            if (position == decorations.size) {
                //add item
                binding.addButton.visibility = View.VISIBLE //add btn :VISIBLE
                binding.decorationIcon.visibility = View.GONE //decoration icon:GONE

                binding.removeButton.visibility = View.GONE //remove btn: GONE
                binding.selectedMark.visibility = View.GONE
            } else {
                binding.addButton.visibility = View.GONE
                binding.decorationIcon.visibility = View.VISIBLE
            }


            // add decoration btn
            binding.addButton.setOnClickListener(com.gn8.launcher.WallpaperHolder(2, this@DecorationAdapter, viewHolder))

            // remove decoration btn
            binding.removeButton.setOnClickListener {
                // On the add slot the decoration is null and nothing is reported; otherwise the
                // bound position goes to the remove callback.
                decoration?.apply { selectListener(position) }
            }

            // select decoration
            binding.decorationIcon.setOnClickListener {
                // Uses the position captured at bind time. notifyDataSetChanged makes the
                // previously selected row hide its mark and remove button.
                selectedPosition = position
                callback(position)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Keeps the data-binding object so binding can reach the row's views directly.
     */
    class ViewHolder(val binding: LibDecorationDisplayItemBinding) : RecyclerView.ViewHolder(binding.root)
}
