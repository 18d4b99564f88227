package com.galnerel.edit.studio.bean

import androidx.annotation.Keep

/**
 * One fill of the icon studio: a plain colour (type 0) or a linear (1) or radial (2) gradient.
 * hexCode holds the "#aarrggbb" stops and colorSource tells, stop by stop, whether the colour is
 * the fixed one or taken from the source icon.
 */
@Keep
data class ColorInfo(
    var type: Int = 0,
    var hexCode: MutableList<String> = mutableListOf(),
    var colorSource: MutableList<String> = mutableListOf(),
    var angle: Float = 0F,
    var startPoints: MutableList<Float> = mutableListOf(),
    var radius: Float = 0F,
    var offsetX: Float = 0F,
    var offsetY: Float = 0F,
    var opacity: Float = 100F,
) {
    companion object {
        const val FIXED = "fixed"
        const val SOURCE = "source"
    }
}
