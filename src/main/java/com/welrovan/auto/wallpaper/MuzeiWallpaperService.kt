package com.welrovan.auto.wallpaper

import android.service.wallpaper.WallpaperService

/** The auto wallpaper's live wallpaper service. */
class MuzeiWallpaperService : WallpaperService() {
    override fun onCreateEngine(): Engine = MuzeiWallpaperEngine()

    inner class MuzeiWallpaperEngine : Engine()
}
