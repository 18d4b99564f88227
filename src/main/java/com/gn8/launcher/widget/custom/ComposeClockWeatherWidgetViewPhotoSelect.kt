/*
 * Turns a photo the user picked into the widget's framed picture. The photo is scaled and centred
 * on a bitmap the size of the frame image, the mask shape is cut out of it, and the frame is drawn
 * on top. The result is saved as a PNG in the external cache, recorded for the widget and shown on
 * the main thread. Any failure along the way is logged and the displayed frame stays as it was.
 */
package com.gn8.launcher.widget.custom

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.net.Uri
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import launcher.launcher.note.R
import java.io.File
import java.io.FileOutputStream

internal suspend fun ComposeClockWeatherWidgetView.onPhotoSelectWork(uri: Uri) {
    val context = context
    runCatching {
        val descriptor = context.contentResolver.openFileDescriptor(uri, "r")
        val targetBitmap = descriptor.use { BitmapFactory.decodeFileDescriptor(it?.fileDescriptor, null, BitmapFactory.Options()) }
        val maskBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.compose_red_love_photo_mask)
        val bgBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.compose_red_love_photo_upon_1)
        // The shorter photo side is scaled to the mask width: a 300-wide mask and a 1200x900 photo
        // give 300/900, so the photo becomes 400x300.
        val scale = maskBitmap.width.toFloat() / minOf(targetBitmap.width, targetBitmap.height)

        // Scale the photo to the mask size and center it on the frame
        val offsetX = targetBitmap.width * scale - bgBitmap.width
        // Half the overflow is shifted off each side: on a 300x300 frame that 400x300 photo has
        // offsetX 100 and offsetY 0, so it moves 50 left.
        val offsetY = targetBitmap.height * scale - bgBitmap.height
        val scaleMatrix = Matrix()
        scaleMatrix.setScale(scale, scale)
        scaleMatrix.postTranslate(-offsetX / 2, -offsetY / 2)
        val bitmap = Bitmap.createBitmap(bgBitmap.width, bgBitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val paint = Paint()

        // Matching densities stops the canvas from rescaling each bitmap for density, so the sizes
        // computed above hold.
        targetBitmap.density = bitmap.density
        canvas.drawBitmap(targetBitmap, scaleMatrix, paint)
        // Cut the mask shape out of the photo, then draw the frame on top
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

        maskBitmap.density = bitmap.density
        canvas.drawBitmap(maskBitmap, 0f, 0f, paint)
        paint.xfermode = null

        bgBitmap.density = bitmap.density
        canvas.drawBitmap(bgBitmap, 0f, 0f, paint)

        // A timestamp name gives each pick its own file.
        val file = File(context.externalCacheDir, "${System.currentTimeMillis()}.png")
        saveBitmap(file.absolutePath, bitmap, Bitmap.CompressFormat.PNG)
        // The previous photo goes first: removing after setting would delete the new one.
        WidgetConfigUtils.removeWidgetPhoto(context, widgetId)
        WidgetConfigUtils.setWidgetPhoto(context, widgetId, file)
        withContext(Dispatchers.Main) {
            setFrameBitmap(bitmap)
        }
    }.onFailure {
        Log.e(TAG, "onPhotoSelect: fail ", it)
    }
}

private fun saveBitmap(path: String, bitmap: Bitmap, format: Bitmap.CompressFormat) {
    // PNG is lossless, so the quality value has no effect.
    FileOutputStream(path).use { bitmap.compress(format, 100, it) }
}
