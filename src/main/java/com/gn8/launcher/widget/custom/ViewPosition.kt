package com.gn8.launcher.widget.custom

import androidx.annotation.Keep

/**
 * Where a layer or child view sits in its parent: width and height as fractions of the parent,
 * x and y as the share of the space left over that goes before it, and an optional dimension ratio.
 */
@Keep
class ViewPosition {
    var x: Float = 0f
    var y: Float = 0f
    var width: Float = 0f
    var height: Float = 0f
    var dim_ratio: String? = null
}
