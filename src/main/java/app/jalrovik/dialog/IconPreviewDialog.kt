package app.jalrovik.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnerel.edit.studio.MainActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Shows the icon the studio draws for every app in a grid of four. A tap hands the app to
 * selectionCallback and its icon to valueCallback, then closes the sheet.
 */
class IconPreviewDialog : BottomSheetDialogFragment() {
    var selectionCallback: ((Any?) -> Unit)? = null
    var valueCallback: ((Any?) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val activity = requireActivity() as MainActivity
        val config = activity.iconConfigFlow.value
        val items = activity.iconPackFlow.value
        val rv = RecyclerView(requireContext())
        rv.layoutManager = GridLayoutManager(requireContext(), 4)
        rv.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val iv = ImageView(parent.context)
                iv.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                iv.adjustViewBounds = true
                return object : RecyclerView.ViewHolder(iv) {}
            }

            override fun getItemCount() = items.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = items[position]
                // Without a config there is nothing to draw with, so the last drawn icon is shown.
                val bitmap = if (config == null) item.bitmap else activity.imageRepository.value.createIconBitmap(
                    activity, item.sourceDrawable, item.mComponentName, false, config, activity.itemsFlow.value
                )
                (holder.itemView as ImageView).setImageBitmap(bitmap)
                holder.itemView.setOnClickListener {
                    selectionCallback?.invoke(item)
                    valueCallback?.invoke(bitmap)
                    dismiss()
                }
            }
        }
        return rv
    }
}
