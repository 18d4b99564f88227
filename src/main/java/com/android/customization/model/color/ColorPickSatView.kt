package com.android.customization.model.color

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/** The saturation slider of the colour picker: white to the full colour of hsv's hue; a touch picks the saturation under it. */
class ColorPickSatView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var hsv = floatArrayOf(0f, 1f, 1f)
    var listener: HsvColorPicker.HSVListener? = null
    private val paint = Paint()

    override fun onDraw(canvas: Canvas) {
        val full = Color.HSVToColor(floatArrayOf(hsv[0], 1f, hsv[2]))
        paint.shader = LinearGradient(0f, 0f, width.toFloat(), 0f, Color.WHITE, full, Shader.TileMode.CLAMP)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        hsv = floatArrayOf(hsv[0], (event.x / width.coerceAtLeast(1)).coerceIn(0f, 1f), hsv[2])
        listener?.onColorChanged(hsv)
        invalidate()
        return true
    }
}
