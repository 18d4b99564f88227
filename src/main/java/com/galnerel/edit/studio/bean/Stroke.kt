package com.galnerel.edit.studio.bean

import androidx.annotation.Keep

/** Outline drawn around the logo or the background shape; width is a fraction of the icon size. */
@Keep
data class Stroke(
    var enabled: Boolean = false,
    var width: Float = 0.05F,
    var fill: ColorInfo = ColorInfo(hexCode = mutableListOf("#FF000000")),
)
