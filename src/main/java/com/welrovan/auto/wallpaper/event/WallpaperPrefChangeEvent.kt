package com.welrovan.auto.wallpaper.event

/** Posted on the event bus when a wallpaper preference changes: its key and the value stored. */
data class WallpaperPrefChangeEvent(val key: String, val value: Boolean)
