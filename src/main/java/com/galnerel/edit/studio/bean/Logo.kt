package com.galnerel.edit.studio.bean

import androidx.annotation.Keep

/** The foreground of each icon: how it is taken from the app icon (mode) and its effects. */
@Keep
data class Logo(
    var mode: Int = 0,
    var colors: MutableList<ColorInfo> = mutableListOf(),
    var stroke: Stroke = Stroke(),
    var shadow: Shadow = Shadow(),
    var innerShadow: Shadow = Shadow(),
    var longShadow: LongShadow = LongShadow(),
    var blur: Blur = Blur(),
    var rotation: Float = 0F,
    var size: Float = 1F,
    var offset: Offset = Offset(),
)
