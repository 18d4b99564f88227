/*
 * Reads the store's theme config on the IO dispatcher and takes the highest theme_version among
 * its layer_themes. Only a value above version is saved to preferences and announced through
 * ThemeRegistry's themes LiveData.
 */
package wallpaper.viewmodel

import android.content.Context
import android.preference.PreferenceManager
import com.welrovan.theme.store.config.ThemeConfigService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import registry.ThemeRegistry

/**
 * Fetches the store's theme config; when its newest theme_version is above the stored
 * extra_theme_version, stores it and tells the observing pages to redraw.
 */
class ThemeDownloadTask(
    val downloader: ThemeDownloader,
    val context: Context,
    val version: Int,
    val continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val newest = withContext(Dispatchers.IO) {
            runCatching {
                // A missing config, bad JSON or absent array all yield 0, so nothing is stored.
                // Entries without theme_version count as 1. With versions 3 and 5 and a stored
                // version of 4, newest is 5.
                val themes = JSONObject(ThemeConfigService.getConfigJson()!!).optJSONArray("layer_themes")
                (0 until (themes?.length() ?: 0)).maxOfOrNull { themes!!.getJSONObject(it).optInt("theme_version", 1) } ?: 0
            }.getOrDefault(0)
        }
        if (newest > version) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("extra_theme_version", newest).apply()
            ThemeRegistry.themesLiveData.postValue(Unit)
        }
    }
}
