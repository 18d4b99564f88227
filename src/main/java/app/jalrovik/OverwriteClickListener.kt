/*
 * Positive-button handler for the overwrite prompt: it launches replaceConfig on the IO dispatcher
 * in the activity's lifecycleScope, so deleting and saving run off the main thread and are
 * cancelled along with that lifecycle.
 */
package app.jalrovik

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import com.galnerel.edit.studio.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import kotlin.jvm.internal.Ref

internal class OverwriteClickListener(
    private val activity: MainActivity, private val targetDir: File, private val context: MainActivity,private val nameHolder: Ref.ObjectRef<String>, private val tempFile : File?
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val flag = MainActivity.DEFAULT_FLAG
        activity.lifecycleScope.launch(Dispatchers.IO){
            replaceConfig(targetDir, activity, context, nameHolder, tempFile)
        }
    }
}
