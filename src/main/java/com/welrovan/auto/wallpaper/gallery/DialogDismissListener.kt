package com.welrovan.auto.wallpaper.gallery

/** Told once a dialog has finished and gone. */
interface DialogDismissListener {
    fun onComplete()
}
