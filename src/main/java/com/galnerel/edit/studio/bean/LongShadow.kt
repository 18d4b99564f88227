package com.galnerel.edit.studio.bean

import androidx.annotation.Keep

/** Long shadow cast from the logo at angle degrees (-180..180). */
@Keep
data class LongShadow(
    var enabled: Boolean = false,
    var angle: Float = 45F,
    var opacity: Float = 50F,
    var radius: Float = 50F,
)
