package app.jalrovik

import com.galnerel.edit.studio.MainActivity
import iconpack.IconPackManager

/**
 * Sets up a fresh IconPackManager for the icon pack the current design names, publishes it and
 * redraws the preview. Before a design is loaded there is no pack to read, so nothing changes.
 */
internal fun reloadIconPacks(activity: MainActivity) {
    val config = activity.iconConfigFlow.value ?: return
    val manager = IconPackManager(activity)
    manager.packName = config.iconPack
    manager.title = config.title
    manager.setup(activity)
    activity.iconPackManager.value = manager
    activity.updatePreview()
}
