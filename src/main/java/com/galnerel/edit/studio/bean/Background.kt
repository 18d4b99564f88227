package com.galnerel.edit.studio.bean

import androidx.annotation.Keep

/** The shape behind the logo: its name (see ShapeClickListener), fill and effects. */
@Keep
data class Background(
    var shape: String = "none",
    var fill: ColorInfo? = null,
    var stroke: Stroke = Stroke(),
    var shadow: Shadow = Shadow(),
    var innerShadow: Shadow = Shadow(),
    var rotation: Float = 0F,
    var size: Float = 1F,
    var offset: Offset = Offset(),
)
