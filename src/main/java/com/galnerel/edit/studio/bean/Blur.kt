package com.galnerel.edit.studio.bean

import androidx.annotation.Keep

/** Blurred copy of the logo drawn behind it, shifted by offsetX/offsetY and scaled by size. */
@Keep
data class Blur(
    var enabled: Boolean = false,
    var angle: Float = 0F,
    var offsetX: Float = 0F,
    var offsetY: Float = 0F,
    var size: Float = 0.35F,
)
