/*
 * Creates the target folder and saves the icon pack there under the name in nameHolder; any
 * exception is posted to the UI thread as a DispatchRunnable.
 */
package app.jalrovik

import app.dispatch.DispatchRunnable
import com.galnerel.edit.studio.MainActivity
import java.io.File
import kotlin.jvm.internal.Ref

suspend fun copyConfig(

    targetDir: File,
    uiActivity: MainActivity,
    contextActivity: MainActivity,
    nameHolder: Ref.ObjectRef<String>,
    tempDir: File?,
) {
    try {
        targetDir.mkdirs()
        MainActivity.saveIconPack(uiActivity, contextActivity, targetDir, nameHolder.element, tempDir)
    } catch (e: Exception) {
        uiActivity.runOnUiThread(DispatchRunnable(16, contextActivity, e))
    }
}
