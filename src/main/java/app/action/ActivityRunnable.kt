package app.action

import app.theme.TypedDelegate
import com.welrovan.theme.store.ThemeApplyActivity
import com.welrovan.theme.store.WallpaperSetActivity

/**
 * Work an activity runs on its UI thread. Kind 8: the theme's wallpaper is set, so the apply
 * screen (the TypedDelegate's target) closes its dialog. Kind 10: once laid out, the set screen
 * keeps a copy of the picked picture (and its thumbnail) among the store's local wallpapers.
 */
class ActivityRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            8 -> ((target as TypedDelegate).target as ThemeApplyActivity).dismissDialogAndToast()
            10 -> {
                val activity = target as WallpaperSetActivity
                WallpaperSetActivity.cacheWallpaperFromUri(activity, activity.wallpaperUri)
            }
        }
    }
}
