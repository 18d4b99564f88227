package com.gn8.launcher.welcomeguide

import androidx.fragment.app.Fragment

/** The welcome guide's wallpaper page; a tap on its locked choice explains it (WidgetClickHandler#4). */
class WallpaperSelectFragment : Fragment() {
    companion object {
        /** Posted by BackgroundTask once the wallpapers are ready: redraws the fragment's view. */
        @JvmStatic
        fun refresh(fragment: WallpaperSelectFragment) {
            fragment.view?.invalidate()
        }
    }
}
