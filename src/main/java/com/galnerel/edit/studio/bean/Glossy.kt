package com.galnerel.edit.studio.bean

import androidx.annotation.Keep

/** Glossy highlight over the icon; target is a bit set of the layers it covers. */
@Keep
data class Glossy(
    var enabled: Boolean = false,
    var angle: Float = 0F,
    var radius: Float = 0F,
    var opacity: Float = 50F,
    var target: Int = 1,
)
