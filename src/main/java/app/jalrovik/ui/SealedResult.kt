package app.jalrovik.ui

import androidx.recyclerview.widget.RecyclerView
import launcher.launcher.note.databinding.LibIconEditItemLayoutBinding

/** Row holder of IconEditAdapter, keeping the row's binding. */
class SealedResult(val binding: LibIconEditItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)
