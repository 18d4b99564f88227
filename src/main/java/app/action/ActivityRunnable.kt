package app.action

import com.welrovan.theme.store.WallpaperSetActivity

/**
 * Work an activity posts to run once its views are laid out. Kind 10: the set screen keeps a copy
 * of the picked picture (and its thumbnail) among the store's local wallpapers.
 */
class ActivityRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            10 -> {
                val activity = target as WallpaperSetActivity
                WallpaperSetActivity.cacheWallpaperFromUri(activity, activity.wallpaperUri)
            }
        }
    }
}
