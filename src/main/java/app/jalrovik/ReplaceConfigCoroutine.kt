/*
 * Works like copyConfig but first deletes any existing target folder with all its contents, then
 * recreates it and saves the icon pack there; a failure shows the exception message as a short
 * toast on the UI thread.
 */
package app.jalrovik

import com.galnerel.edit.studio.MainActivity
import android.widget.Toast
import java.io.File
import kotlin.jvm.internal.Ref

suspend fun replaceConfig(

    targetDir: File,
    uiActivity: MainActivity,
    contextActivity: MainActivity,
    nameHolder: Ref.ObjectRef<String>,
    tempDir: File?,
) {
    try {
        if (targetDir.exists()) {
            targetDir.deleteRecursively()
        }

        targetDir.mkdirs()
        MainActivity.saveIconPack(uiActivity, contextActivity, targetDir, nameHolder.element, tempDir)
    } catch (e: Exception) {
        uiActivity.runOnUiThread { Toast.makeText(contextActivity, e.message, Toast.LENGTH_SHORT).show() }
    }
}
