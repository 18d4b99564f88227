package com.galnerel.edit.studio.bean

import androidx.annotation.Keep

/** A shift of a layer, in fractions of the icon size. */
@Keep
data class Offset(
    var dx: Float = 0F,
    var dy: Float = 0F,
)
