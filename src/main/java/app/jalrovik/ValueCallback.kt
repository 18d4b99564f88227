package app.jalrovik

import android.graphics.Bitmap
import com.galnerel.edit.studio.MainActivity

/**
 * A value handed back to the studio; kind says what it is. Kind 1: the icon drawn for the app
 * picked in IconPreviewDialog, shown in the activity's preview.
 */
class ValueCallback(val owner: Any, val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            1 -> (owner as MainActivity).binding.previewView.setImageBitmap(value as Bitmap?)
        }
    }
}
