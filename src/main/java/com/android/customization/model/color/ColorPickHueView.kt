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

/** The hue slider of the colour picker: a band of all hues at the current saturation; a touch picks the hue under it. */
class ColorPickHueView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var saturation = 1f
    var listener: HsvColorPicker.HSVListener? = null
    private val paint = Paint()

    override fun onDraw(canvas: Canvas) {
        // Seven stops, 60 degrees apart, so the band runs red to red.
        val colors = IntArray(7) { Color.HSVToColor(floatArrayOf(it * 60f, saturation, 1f)) }
        paint.shader = LinearGradient(0f, 0f, width.toFloat(), 0f, colors, null, Shader.TileMode.CLAMP)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val hue = (event.x / width.coerceAtLeast(1)).coerceIn(0f, 1f) * 360f
        listener?.onColorChanged(floatArrayOf(hue, saturation, 1f))
        return true
    }
}
