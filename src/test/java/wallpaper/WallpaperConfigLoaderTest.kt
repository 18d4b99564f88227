/*
 * Robolectric tests of WallpaperConfigLoader. The first covers choosing the config URL: a fresh,
 * https cached URL is used, otherwise URLs are built from ThemeConfigService.serverUrl, and a
 * fetch with a stale cache and no server fails. The second covers pulling the config text out of a
 * zip while skipping other entries.
 */
package wallpaper

import android.content.Context
import com.welrovan.theme.store.config.ThemeConfigService
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The wallpaper config: its URL (cached two days, https only, else asked of the config service) and its zip. */
@RunWith(RobolectricTestRunner::class)
class WallpaperConfigLoaderTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * This is the preference file the loader reads its cached URL and last request time from.
     */
    private val pref = context.getSharedPreferences("store_pref_file", Context.MODE_MULTI_PROCESS)

    /**
     * serverUrl is static, so it is reset after each test to keep a set URL from leaking into
     * others.
     */
    @After
    fun noServer() {
        ThemeConfigService.serverUrl = null
    }

    @Test
    fun configUrlIsCachedOnlyWhenHttpsAndFresh() {
        ThemeConfigService.serverUrl = "https://127.0.0.1:8443/"
        // Writing the current time as the last request time makes the cached URL count as fresh.
        pref.edit().putString("wallpaper_cfg_url", "https://cached/w.zip")
            .putLong("last_req_service_cfg", System.currentTimeMillis()).commit()
        assertEquals("https://cached/w.zip", WallpaperConfigLoader.getWallpaperConfigUrl(context))

        pref.edit().putString("wallpaper_cfg_url", "http://cached/w.zip").commit()
        // The http URL is refused despite being fresh, so the URL is built from serverUrl. The
        // theme URL is stored alongside it.
        assertEquals("https://127.0.0.1:8443/wallpaper_cfg.zip", WallpaperConfigLoader.getWallpaperConfigUrl(context))
        assertEquals("https://127.0.0.1:8443/theme_cfg.zip", pref.getString("theme_cfg_url", null))

        pref.edit().putLong("last_req_service_cfg", 0L).commit()
        ThemeConfigService.serverUrl = null
        // A last request time of 0 makes the cache stale, and with no server the fetch result is a
        // failure. runBlocking waits for the suspend call.
        assertTrue(runBlocking { WallpaperConfigLoader.fetchWallpapers(context, 0) }.isFailure)
    }

    @Test
    fun unzipReadsTheConfigEntryAndSkipsEntriesOutsideTheFolder() {
        val dir = File(context.cacheDir, "cfg").apply { mkdirs() }
        val zip = File(dir, "wallpaper_cfg.zip")
        ZipOutputStream(FileOutputStream(zip)).use { out ->
            out.putNextEntry(ZipEntry("cfg/wallpaper_cfg_foreign.txt"))
            // The line breaks in this entry's text are dropped in the expected result.
            out.write("{\"wallpapers\":\n[1,2]}\n".toByteArray())
            // A "../" name points outside the folder; the test expects it skipped, so its text
            // never appears.
            out.putNextEntry(ZipEntry("../wallpaper_cfg_cn.txt"))
            out.write("evil".toByteArray())
            // An entry with an unrelated name is ignored.
            out.putNextEntry(ZipEntry("readme.txt"))
            out.write("other".toByteArray())
        }
        assertEquals("{\"wallpapers\":[1,2]}", WallpaperConfigLoader.unzipWallpaperConfig(zip))
        // A missing zip gives an empty string rather than throwing.
        assertEquals("", WallpaperConfigLoader.unzipWallpaperConfig(File(dir, "missing.zip")))
    }
}
