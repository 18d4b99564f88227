/*
 * Resolves the wallpaper config URL, extracts config text from a downloaded zip archive and
 * exposes the URL lookup as a suspending call. URLs are cached in shared preferences together with
 * the time of the last service request. The service is asked again when the cached value is
 * missing, is not https, or is too old.
 */
package wallpaper

import android.content.Context
import android.text.TextUtils
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.welrovan.theme.store.config.ThemeConfigService
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import app.wallpaper2.NotificationAccessUtils

object WallpaperConfigLoader {
    @JvmStatic
    fun getWallpaperConfigUrl(context: Context): String? {
        val pref = context.getSharedPreferences("store_pref_file", Context.MODE_MULTI_PROCESS)
        // A missing key reads as empty, which counts as absent below.
        var wallpaperCfgUrl = pref.getString("wallpaper_cfg_url", "")
        if (!TextUtils.isEmpty(wallpaperCfgUrl)) {
            if (!wallpaperCfgUrl!!.startsWith("https")) {
                wallpaperCfgUrl = null
            } else {
                // A missing timestamp reads as -1, so the age check always expires it. Two days is
                // 172,800,000 ms.
                val requestTs = pref.getLong("last_req_service_cfg", -1L)
                val expire = TimeUnit.DAYS.toMillis(2L)
                if (System.currentTimeMillis() - requestTs >= expire) {
                    wallpaperCfgUrl = null
                }
            }
        }

        if (TextUtils.isEmpty(wallpaperCfgUrl)) {
            // Index 1 holds the wallpaper URL and index 0 the theme URL. The cache is written only
            // when the theme URL is non-empty, so otherwise the next call asks the service again.
            val urls = ThemeConfigService.getConfigUrls()
            wallpaperCfgUrl = urls!![1]
            val themeUrl = urls[0]
            if (!TextUtils.isEmpty(themeUrl)) {
                pref.edit()
                    .putString("theme_cfg_url", themeUrl)
                    .putString("wallpaper_cfg_url", wallpaperCfgUrl)
                    .putLong("last_req_service_cfg", System.currentTimeMillis())
                    .apply()
            }
        }

        return wallpaperCfgUrl
    }

    @JvmStatic
    fun unzipWallpaperConfig(file: File): String {
        var content = ""
        var zf: ZipFile? = null
        try {
            zf = ZipFile(file)
            val en = zf.entries()
            while (en.hasMoreElements()) {
                val entry = en.nextElement() as ZipEntry
                if (entry.isDirectory) continue

                val name = entry.name
                try {
                    // Reject entries whose path would leave the archive's folder
                    val parentPath = file.parentFile?.canonicalPath
                    val entryFile = File(parentPath, entry.name)
                    NotificationAccessUtils.validateZipEntry(entryFile, parentPath)
                } catch (e: SecurityException) {
                    // An entry that fails the path check is skipped rather than aborting the whole
                    // read.
                    continue
                }
                // When several entries match, the last one read wins. If anything throws, the
                // content read so far is returned, or an empty string.
                if (name.endsWith("wallpaper_cfg_cn.txt") ||
                    name.endsWith("wallpaper_cfg_foreign.txt") ||
                    name.startsWith("Wallpapers_cfg_")) {
                    content = readZipEntry(zf, entry)
                }
            }
        } catch (e: Exception) {
            Log.e("WallpaperRepository", "unzipWallpaperConfig failed", e)
        } finally {
            try {
                zf?.close()
            } catch (e2: IOException) {
                Log.e("WallpaperRepository", "Failed to close zip", e2)
            }

        }
        return content
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readZipEntry(zf: ZipFile, entry: ZipEntry): String {
        val input = zf.getInputStream(entry)
        val reader = BufferedReader(InputStreamReader(input, "UTF-8"))
        var line: String
        val buffer = StringBuffer()
        while (true) {
            line = reader.readLine() ?: break
            // Lines are joined with no separator, so all line breaks are dropped from the result.
            buffer.append(line)
        }
        line = buffer.toString()
        reader.close()
        input.close()
        return line
    }

    /**
     * Runs the URL lookup on the Default dispatcher and wraps any exception in the Result instead
     * of throwing it.
     */
    suspend fun fetchWallpapers(context: Context, color: Int): Result<String?> {
        return withContext(Dispatchers.Default) {
            runCatching {
                getWallpaperConfigUrl(context)
            }
        }
    }
}
