package com.gn8.launcher.welcomeguide

import androidx.fragment.app.Fragment

/** The welcome guide's theme page; a tap on its locked choice explains it (SettingsClickHandler#3). */
class ThemeSelectFragment : Fragment()
