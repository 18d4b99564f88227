package com.gn8.launcher.widget.custom

import android.graphics.Bitmap
import android.widget.ImageView
import launcher.launcher.note.R

/**
 * Does nothing if the view has no frame_iv image.
 */
fun ComposeClockWeatherWidgetView.setFrameBitmap(bitmap: Bitmap) {
    findViewById<ImageView?>(R.id.frame_iv)?.setImageBitmap(bitmap)
}
