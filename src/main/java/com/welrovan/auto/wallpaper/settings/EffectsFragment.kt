package com.welrovan.auto.wallpaper.settings

import androidx.fragment.app.Fragment

/** The auto wallpaper's effect settings, such as the blur kept while the screen is locked. */
class EffectsFragment : Fragment()
