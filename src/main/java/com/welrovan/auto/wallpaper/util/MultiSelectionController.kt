package com.welrovan.auto.wallpaper.util

/** Tracks the gallery's multi-selection; its Callbacks are told when a selection completes. */
class MultiSelectionController {
    interface Callbacks {
        fun onComplete()
    }
}
