/*
 * Shows decoration icons in a list, looking each item name up first as a bundled drawable and then
 * as an image file under the app's external icon_studio/decoration folder. Each image view gets a
 * click listener built from kind 0, this adapter and its item, and TextureDiffCallback compares
 * items when a new list is submitted.
 */
package app.jalrovik.ui

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import java.io.File

import launcher.launcher.note.R

class IconItemAdapter(
    val fragment: DecorationConfigSheet,
    val callback: OptionsCallback
) :
    ListAdapter<DecorationItem, RecyclerView.ViewHolder>(TextureDiffCallback()) {


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val icon = getItem(position)
        // getIdentifier returns 0 when no drawable has that name, which sends binding to the file
        // fallback below.
        val id = fragment.context!!.resources.getIdentifier(
            icon.name,
            "drawable",
            fragment.requireContext().packageName
        )
        (holder as TextureViewHolder).imageView.apply {
            if (id != 0) {
                setImageResource(id)
            } else {
                // Not a bundled drawable: fall back to a user-provided image file
                File(
                    "${fragment.requireContext().getExternalFilesDir(null)?.absolutePath}/icon_studio/decoration/${icon.name}"
                ).also {
                    // When the file is missing, no image is set here, so the view keeps whatever
                    // it showed before.
                    if (it.exists()){
                        setImageBitmap(BitmapFactory.decodeFile(it.absolutePath))
                    }
                }
            }
            setOnClickListener(IconItemClickListener(0,this@IconItemAdapter, icon))
        }
    }
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(fragment.context)
            .inflate(R.layout.lib_texture_config_bottom_item, parent, false)
        return TextureViewHolder(view as ImageView)
    }


}
