/*
 * Holds LiveData for the theme page and runs a theme download in two steps on the IO dispatcher.
 * First the zip is streamed to a file beside the target folder, then it is unpacked into that
 * folder and deleted. Progress, success and failure reach observers through state. On success the
 * ThemeInfo is marked downloaded and passed to ThemeRegistry.
 */
package wallpaper.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import download.DownloadFailed
import download.DownloadPending
import download.DownloadProgress
import download.DownloadState
import download.DownloadSuccess
import java.io.File
import java.net.URL
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.ThemeInfo
import registry.ThemeRegistry

/**
 * Downloads a store theme to its folder; c holds the size pairs SizeChangeListener posts, state
 * the download's progress for the theme page.
 */
class ThemeDownloader : ViewModel() {
    @JvmField
    val c = MutableLiveData<Any>()

    @JvmField
    val state = MutableLiveData<DownloadState>()

    /**
     * Fetches the theme's zip from url and unpacks it into the folder named after the theme under
     * outputPath, then marks info downloaded and tells the store's pages.
     */
    suspend fun downloadBlock(downloader: ThemeDownloader, url: String?, outputPath: String?, info: ThemeInfo) {
        // setValue needs the main thread, so it is used only outside the IO block. Inside that
        // block, progress goes through postValue.
        downloader.state.value = DownloadPending
        val done = withContext(Dispatchers.IO) {
            runCatching {
                val connection = URL(url).openConnection()
                // contentLength is -1 when the server sends no length, so DownloadProgress may
                // carry a total of -1.
                val total = connection.contentLength
                val zip = File(outputPath, info.name + ".zip")
                zip.parentFile?.mkdirs()
                connection.getInputStream().use { input ->
                    zip.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        var downloaded = 0
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            downloaded += n
                            downloader.state.postValue(DownloadProgress(downloaded, total))
                        }
                    }
                }
                val dir = File(outputPath, info.name)
                ZipInputStream(zip.inputStream()).use { input ->
                    while (true) {
                        val entry = input.nextEntry ?: break
                        val file = File(dir, entry.name)
                        // An entry whose canonical path falls outside dir, such as one named with
                        // ../, throws here and fails the whole download.
                        check(file.canonicalPath.startsWith(dir.canonicalPath + File.separator)) { "Entry outside theme folder: ${entry.name}" }
                        if (entry.isDirectory) file.mkdirs() else {
                            file.parentFile?.mkdirs()
                            file.outputStream().use { input.copyTo(it) }
                        }
                    }
                }
                zip.delete()
            }
        }
        if (done.isSuccess) {
            info.downloaded = true
            ThemeRegistry.update(info)
            downloader.state.value = DownloadSuccess
        } else {
            // The failure text is the caught exception's toString, which is its class name and
            // message.
            downloader.state.value = DownloadFailed(done.exceptionOrNull().toString())
        }
    }
}
