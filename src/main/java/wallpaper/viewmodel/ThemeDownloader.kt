package wallpaper.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.io.File
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.ThemeInfo
import registry.ThemeRegistry

/**
 * Downloads a store theme to its folder; c holds the size pairs SizeChangeListener posts.
 */
class ThemeDownloader : ViewModel() {
    @JvmField
    val c = MutableLiveData<Any>()

    /** Fetches url into outputPath, then marks info downloaded and tells the store's pages. */
    suspend fun downloadBlock(downloader: ThemeDownloader, url: String?, outputPath: String?, info: ThemeInfo) {
        val done = withContext(Dispatchers.IO) {
            runCatching {
                val file = File(outputPath!!)
                file.parentFile?.mkdirs()
                URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
            }.isSuccess
        }
        if (done) {
            info.downloaded = true
            ThemeRegistry.update(info)
        }
    }
}
