/*
 * Pads a view so its content clears the system bars: the sides come from the navigation bar, and
 * the top from the taller of the status bar and the display cutout.
 */
package com.gn8.launcher

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import kotlin.math.max

class InsetsPaddingListener(val padBottom: Boolean) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val n = BaseActivity.NONE
        val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        val displayCutoutInsets = insets.getInsets(WindowInsetsCompat.Type.displayCutout())
        val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        // The bottom is padded only when padBottom is set; for example, a status bar of 63 and a
        // cutout of 80 give a top padding of 80.
        v.setPadding(navigationBarInsets.left, max(statusBarInsets.top, displayCutoutInsets.top), navigationBarInsets.right, if (padBottom) navigationBarInsets.bottom else 0)
        return insets
    }
}
