/*
 * Holds one element's texture settings as a mutable data class that @Keep protects from shrinking;
 * enable() simply returns the enabled flag.
 */
package com.galnerel.edit.studio.bean

import androidx.annotation.Keep

@Keep
data class Texture(
    var enabled: Boolean = false,
    var rotation: Float = 0F,
    var randomRotation: Boolean = false,
    var scale: Float = 0F,
    var type: String = "texture02",
    var target: Int = 1,
    var fillColor: Boolean = true,
    var fill: ColorInfo = ColorInfo(hexCode = mutableListOf("#FF0BD9C5")),
) {
    fun enable() = enabled
}
