package wallpaper.viewmodel

import android.content.Context
import app.base.WallpaperStore
import java.io.File
import java.net.URL
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import registry.ThemeRegistry
import wallpaper.WallpaperConfigLoader

/**
 * Fetches the store's wallpaper config, writes its catalogue to wallpapers.json where the pages
 * read it, and tells the observing pages to redraw. Any failure leaves the last catalogue.
 */
class WallpaperDownloadTask(
    val viewModel: WallpaperViewModel,
    val context: Context,
    val version: Int,
    val continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val done = withContext(Dispatchers.IO) {
            runCatching {
                val zip = File(context.cacheDir, "wallpaper_cfg.zip")
                URL(WallpaperConfigLoader.getWallpaperConfigUrl(context)).openStream().use { input ->
                    zip.outputStream().use { input.copyTo(it) }
                }
                File(WallpaperStore.wallpaperDir + "wallpapers.json").writeText(WallpaperConfigLoader.unzipWallpaperConfig(zip))
            }.isSuccess
        }
        if (done) {
            ThemeRegistry.wallpapersLiveData.postValue(Unit)
        }
    }
}
