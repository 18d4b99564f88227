package com.galnerel.edit.studio.bean

import androidx.annotation.Keep

/**
 * A decoration image laid over the icons; name is its file in icon_studio/decoration, target is a
 * bit set of the layers it covers and displaymode 1 shows it in front of the logo.
 */
@Keep
data class Decoration(
    var name: String = "",
    var enabled: Boolean = true,
    var displaymode: Int = 0,
    var target: Int = 1,
    var fillColor: Boolean = false,
    var fill: ColorInfo = ColorInfo(hexCode = mutableListOf("#FFFFFFFF"), colorSource = mutableListOf(ColorInfo.FIXED)),
    var opacity: Float = 100F,
    var rotation: Float = 0F,
    var scale: Float = 1F,
    var offset: Offset = Offset(),
)
