package com.galnerel.edit.studio.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/**
 * Draws a shape's outline (path data in a 100 x 100 box) filled, scaled to the view. The drawing
 * is kept in cache until the owner clears it for a new path.
 */
class PathView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var path: Path? = null
    var cache: Bitmap? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    override fun onDraw(canvas: Canvas) {
        val shape = path ?: return
        if (width == 0 || height == 0) return
        var bitmap = cache
        if (bitmap == null || bitmap.width != width || bitmap.height != height) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val scaled = Path(shape)
            // The cell keeps a tenth of its size free around the shape.
            val matrix = Matrix()
            matrix.setScale(width * 0.008f, height * 0.008f)
            matrix.postTranslate(width * 0.1f, height * 0.1f)
            scaled.transform(matrix)
            Canvas(bitmap).drawPath(scaled, paint)
            cache = bitmap
        }
        canvas.drawBitmap(bitmap, 0f, 0f, null)
    }
}
