package com.gn8.launcher.widget.custom

import androidx.annotation.Keep

/**
 * One layer of a compose clock style: its layout type (such as "text_clock_1"), its place in the
 * widget and the child views it fills.
 */
@Keep
class ComposeLayerBean {
    var type: String = ""
    var position: ViewPosition? = null
    var views: ArrayList<ViewInfo>? = null
}
