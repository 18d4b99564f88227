package app.device

import android.content.Context
import com.welrovan.theme.store.TabView

/**
 * The wallpaper page's container: it holds the Latest, Live and Categories tabs that
 * WallpaperStoreFragment puts into it.
 */
class WallpaperTabView(context: Context) : TabView(context)
