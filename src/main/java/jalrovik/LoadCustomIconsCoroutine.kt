package jalrovik

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import androidx.documentfile.provider.DocumentFile
import com.galnerel.edit.studio.MainActivity
import java.io.File

/**
 * Loads the user's own icon images from Pictures/icon_studio (the folder the studio asks access
 * to) into the activity's customIconsFlow: through the folder's grant once the user has picked it
 * ("icon_studio_dir_uri"), else from the path. Without reload, icons already loaded are kept.
 */
fun LoadCustomIconsCoroutine(activity: MainActivity, reload: Boolean) {
    if (!reload && activity.customIconsFlow.value.isNotEmpty()) {
        return
    }
    val treeUri = activity.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getString("icon_studio_dir_uri", "")!!
    if (treeUri.isNotEmpty()) {
        activity.customIconsFlow.value = (DocumentFile.fromTreeUri(activity, Uri.parse(treeUri))?.listFiles() ?: emptyArray())
            .filter { it.isFile }
            .sortedBy { it.name }
            .mapNotNull { file -> activity.contentResolver.openInputStream(file.uri)?.use { BitmapFactory.decodeStream(it) } }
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
