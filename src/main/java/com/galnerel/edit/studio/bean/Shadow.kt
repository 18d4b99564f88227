package com.galnerel.edit.studio.bean

import androidx.annotation.Keep

/**
 * Drop shadow or inner shadow. Offsets are fractions of the icon size, opacity runs 0..100, and
 * inStroke draws an inner shadow inside the stroke as well.
 */
@Keep
data class Shadow(
    var enabled: Boolean = false,
    var inStroke: Boolean = false,
    var offsetX: Float = 0F,
    var offsetY: Float = 0F,
    var opacity: Float = 50F,
    var radius: Float = 10F,
) {
    /** The shadow's colour, black unless the user picks another. */
    var color: ColorInfo = ColorInfo(hexCode = mutableListOf("#FF000000"))
}
