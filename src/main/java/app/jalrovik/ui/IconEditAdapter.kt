package app.jalrovik.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import launcher.launcher.note.databinding.LibIconEditItemLayoutBinding

/**
 * Adapter for the icon edit item RecyclerView
 */
class IconEditAdapter(
    val fragment: IconEditFragment,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val itemBinding = LibIconEditItemLayoutBinding.inflate(layoutInflater, parent, false)
        // onBindViewHolder casts every holder to SealedResult, so this must stay the only holder
        // type created here.
        return SealedResult(itemBinding)
    }

    override fun getItemCount(): Int = this.fragment.items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val recyclerViewHolder = holder as SealedResult
        with(recyclerViewHolder) {
            itemView.run {
                val bodyData = fragment.items[position]
                binding.labelText.text = bodyData.key
                binding.icon.setImageResource(bodyData.iconRes)
                // The listener keeps the position it was bound at, so it stays correct only while
                // the list changes through setItems, which rebinds every row.
                this.setOnClickListener(ConfigItemClickListener(fragment, position))
            }
        }
    }
}
