package colorutil

import android.util.Log
import com.lib.request.Request
import java.io.File

/**
 * Hears the download of the icon pack a theme's icon_color_adapter.json names into packFile under
 * packDir. A failed download leaves no partial file behind.
 */
class IconPackDownloadCallback(val packDir: File, val packFile: File) : Request.DownloadCallback {
    override fun onSuc() {
        Log.i("IconPackDownload", "icon pack saved to ${packFile.absolutePath}")
    }

    override fun onProgress(cur: Long, total: Long) {}

    override fun onError() {
        packFile.delete()
    }
}
