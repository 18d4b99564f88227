/*
 * Confirms the save-name dialog: the typed name is trimmed into the shared nameHolder, an empty
 * result is rejected with a toast, and otherwise the target folder is resolved inside folder. When
 * dialogActivity is not saving, the currently loaded config folder is first copied into a fresh
 * temp folder under icon_studio/configs, and that folder is passed on. An existing target opens an
 * overwrite prompt wired to OverwriteClickListener, while a new name goes straight to copyConfig
 * on the IO dispatcher.
 */
package app.jalrovik

import android.content.DialogInterface
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.text.StringUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galnerel.edit.studio.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import kotlin.jvm.internal.Ref
import launcher.launcher.note.R

internal class SaveNameClickListener(
    private val nameHolder: Ref.ObjectRef<String>,
    private val nameInput: EditText,
    private val activity: MainActivity,
    private val folder: String,
    private val dialogActivity : MainActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val flag = MainActivity.DEFAULT_FLAG
        // nameHolder is shared by reference, so the name written here is the one copyConfig or
        // replaceConfig later reads.
        nameHolder.element = nameInput.text.toString().trim()
        if (nameHolder.element.isEmpty()) {
            Toast.makeText(activity, "请输入有效的名称", Toast.LENGTH_SHORT).show()
            return
        } else {
            val targetDir = File(folder, nameHolder.element)
            var tempDir = null as File?
            if (!dialogActivity.isSaving) {
                // The temp folder is wiped and recreated before copying so files from an earlier
                // save do not mix in; copyRecursively with overwrite false throws if a file
                // already exists, so it needs that empty folder.
                val backupDir =
                    File(StringUtils.concatPair(activity.getExternalFilesDir(null)!!.absolutePath, "/icon_studio/configs"), "temp")
                tempDir = backupDir
                val configDir =
                    File(
                        StringUtils.concatPair(
                            activity.getExternalFilesDir(null)!!.absolutePath,
                            "/icon_studio/configs"
                        ), dialogActivity.iconConfigState.value?.title
                    )
                if (backupDir.exists()) {
                    backupDir.deleteRecursively()
                }
                backupDir.mkdirs()

                configDir.copyRecursively(backupDir, false)
            }
            // 检查路径
            if (targetDir.exists()) {
                // The negative button has no listener, so cancelling only closes the prompt and
                // nothing is saved.
                MaterialAlertDialogBuilder(dialogActivity, R.style.Lib_M3_Dark_Dialog)
                    .setTitle("警告")
                    .setMessage("该名称已存在，是否覆盖？")
                    .setPositiveButton(
                        "覆盖",
                        OverwriteClickListener(dialogActivity, targetDir, activity, nameHolder, tempDir)
                    )
                    .setNegativeButton("取消", null)
                    .show()
            } else {
               
                dialogActivity.lifecycleScope.launch(Dispatchers.IO) {
                    copyConfig(targetDir, dialogActivity, activity, nameHolder, tempDir)
                }
            }
        }
    }
}
