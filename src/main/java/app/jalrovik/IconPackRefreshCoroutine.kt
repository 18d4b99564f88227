/*
 * Suspends while reloadIconPacks runs for the activity inside a fresh coroutineScope.
 */
package app.jalrovik

import com.galnerel.edit.studio.MainActivity
import kotlinx.coroutines.coroutineScope

internal suspend fun refreshIconPacks(activity: MainActivity) {
    coroutineScope {
        reloadIconPacks(activity)
    }
}
