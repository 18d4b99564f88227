package app.launcher.picker

import android.graphics.Bitmap

/**
 * Carries the icon IconTask made to the main thread, where it is set on the icon's view.
 */
class BitmapHolder {
    @JvmField
    var bitmap: Bitmap? = null
}
