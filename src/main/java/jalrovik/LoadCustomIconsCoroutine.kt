package jalrovik

import android.graphics.BitmapFactory
import android.os.Environment
import com.galnerel.edit.studio.MainActivity
import java.io.File

/**
 * Loads the user's own icon images from Pictures/icon_studio (the folder the studio asks access
 * to) into the activity's customIconsFlow. Without reload, icons already loaded are kept.
 */
fun LoadCustomIconsCoroutine(activity: MainActivity, reload: Boolean) {
    if (!reload && activity.customIconsFlow.value.isNotEmpty()) {
        return
    }
    val dir = File(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
        "icon_studio"
    )
    // Files that are not images decode to null and are skipped.
    activity.customIconsFlow.value = (dir.listFiles() ?: emptyArray())
        .filter { it.isFile }
        .sortedBy { it.name }
        .mapNotNull { BitmapFactory.decodeFile(it.absolutePath) }
}
