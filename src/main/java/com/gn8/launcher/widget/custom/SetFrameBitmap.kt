package com.gn8.launcher.widget.custom

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import launcher.launcher.note.R

/**
 * Does nothing if the view has no frame_iv image.
 */
fun ComposeClockWeatherWidgetView.setFrameBitmap(bitmap: Bitmap) {
    findViewById<ImageView?>(R.id.frame_iv)?.setImageBitmap(bitmap)
}

/**
 * Shows the widget's saved photo (onPhotoSelectWork stores it) in its frame; without one the
 * frame keeps the layout's image.
 */
internal suspend fun setupFrameView(frameIv: ImageView?, view: ComposeClockWeatherWidgetView) {
    if (frameIv == null) return
    val bitmap = withContext(Dispatchers.IO) {
        ColorWidgetBean.getWidgetPhoto(view.context, view.widgetId)
            ?.takeIf { it.exists() }
            ?.let { BitmapFactory.decodeFile(it.absolutePath) }
    }
    bitmap?.let { view.setFrameBitmap(it) }
}
