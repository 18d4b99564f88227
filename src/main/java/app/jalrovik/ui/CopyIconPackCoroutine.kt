/*
 * Extracts an icon pack the first time it is needed and then switches the app to it. Copying and
 * unzipping run on the caller's dispatcher. Only the dialog dismissal and the iconConfigFlow
 * update move to the main thread, and the sheet's context must be a MainActivity.
 */
package app.jalrovik.ui

import android.app.ProgressDialog
import androidx.documentfile.provider.DocumentFile
import app.flags.FileUtils
import com.galnerel.edit.studio.MainActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun copyIconPack(
    iconPackFile: File,
    logoEditBottomSheet: LogoEditBottomSheet,
    targetFile: DocumentFile,
    destinationFile: File,
    progressDialog: ProgressDialog,
    target: String
) {
    // An existing iconPackFile counts as already extracted, so the copy and unzip are skipped.
    if (!iconPackFile.exists()) {
        FileUtils.copyMediaTree(logoEditBottomSheet.requireContext(), targetFile, destinationFile)
        FileUtils.unzipTo(destinationFile, iconPackFile.absolutePath)
    }

    return withContext<Unit>(Dispatchers.Main) {
        progressDialog.dismiss()
        val mainActivity = logoEditBottomSheet.getContext() as MainActivity
        val mainActivity2 = logoEditBottomSheet.getContext() as MainActivity
        val currentIconConfig = mainActivity2.iconConfigFlow.value!!
        // Only the second component is replaced, the rest keeps its default
        val updatedIconConfig = currentIconConfig.copy(currentIconConfig.component1(), target)
        mainActivity.iconConfigFlow.value = updatedIconConfig
    }
}
