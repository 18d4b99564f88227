package com.welrovan.auto.wallpaper.util

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The auto wallpaper's animated logo; its listener is told when the animation goes idle or starts. */
class AnimatedMuzeiLogoView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    interface OnStateChangeListener {
        fun onStateChanged(isIdle: Boolean)
    }
}
