package app.action

import app.base.WallpaperStore
import app.callbacks.CallbackHolder
import app.theme.TypedDelegate
import com.example.search.SearchActivity
import com.welrovan.theme.store.ThemeApplyActivity
import com.welrovan.theme.store.WallpaperSetActivity
import helper.ResultUtils
import search.WallpaperHolder

/**
 * Work an activity runs on its UI thread. Kinds 6 and 8: a theme was applied, so the apply screen
 * closes its dialog. Kind 7: the search page shows its saved top sites. Kind 10: once laid out, the
 * set screen keeps a copy of the picked picture (and its thumbnail) among the store's local wallpapers.
 */
class ActivityRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            10 -> {
                val activity = target as WallpaperSetActivity
                WallpaperSetActivity.cacheWallpaperFromUri(activity, activity.wallpaperUri)
            }
            // Kinds 6 and 8: a theme was applied; the apply dialog closes with a toast.
            6 -> ((target as CallbackHolder).target as ThemeApplyActivity).dismissDialogAndToast()
            8 -> ((target as TypedDelegate).target as ThemeApplyActivity).dismissDialogAndToast()
            // Kind 7: the top sites just saved to the cache are parsed and shown on the search page.
            7 -> {
                val activity = (target as TypedDelegate).target as SearchActivity
                val file = WallpaperStore.getCacheFile(activity, "TopSites.txt")
                if (file != null) {
                    activity.topSites = ResultUtils.parseTopSites(WallpaperStore.readFile(file))
                    WallpaperHolder(activity, 1).run()
                }
            }
        }
    }
}
