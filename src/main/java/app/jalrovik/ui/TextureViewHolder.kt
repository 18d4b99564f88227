package app.jalrovik.ui

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * One cell of the texture and decoration image lists: the image.
 */
class TextureViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)
