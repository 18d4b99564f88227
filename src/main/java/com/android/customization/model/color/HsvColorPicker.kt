package com.android.customization.model.color

/** The colour picker's sliders; each tells its listener the colour picked, as hue, saturation and value. */
object HsvColorPicker {
    fun interface HSVListener {
        fun onColorChanged(hsv: FloatArray)
    }
}
