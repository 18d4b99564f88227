package com.welrovan.auto.wallpaper

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.gn8.launcher.allapps.ClickDispatcher
import launcher.launcher.note.R

/** The auto wallpaper's first page; its button sets MuzeiWallpaperService as the live wallpaper. */
class IntroFragment : Fragment(R.layout.auto_wallpaper_intro) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.activate_button).setOnClickListener(ClickDispatcher(this, 2))
    }
}
