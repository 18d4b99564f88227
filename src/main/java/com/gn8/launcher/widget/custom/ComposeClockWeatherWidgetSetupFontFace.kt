/*
 * Loads a typeface on the IO dispatcher through fontFace and, when one comes back, sets it on the
 * clock view and on the date_tv view, each only if it is a TextView.
 */
package com.gn8.launcher.widget.custom

import android.view.View
import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import launcher.launcher.note.R

internal suspend fun ComposeClockWeatherWidgetView.setupFontFace() {
    val typeface = withContext(Dispatchers.IO) {
        fontFace(this@setupFontFace)
    }
    typeface?.let { face ->
        if (clockView is TextView) {
            (clockView as TextView).typeface = face
        }
        findViewById<View>(R.id.date_tv)?.let {
            if (it is TextView) {
                it.typeface = face
            }
        }
    }
}
