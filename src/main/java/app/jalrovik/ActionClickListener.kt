/*
 * Handles clicks on the editor's action buttons, branching on the integer action code given at
 * construction: apply, zoom out, or, for any other code, open the icon preview dialog. Applying is
 * refused with a toast while the activity's isSaving flag is set. Otherwise an apply_icon_pack
 * broadcast carries the current icon config title.
 */
package app.jalrovik

import android.content.Intent
import android.view.View
import app.callback.SelectionCallback
import app.jalrovik.dialog.IconPreviewDialog
import app.wallpaper2.NotificationAccessUtils
import com.galnerel.edit.studio.MainActivity
import kotlin.math.max
import kotlin.math.roundToInt

internal class ActionClickListener(private val activity: MainActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            BUTTON_APPLY -> {
                if (activity.isSaving) {
                    NotificationAccessUtils.makeToast(activity, 1, "需要先新建IconPack").show()
                } else {
                    val intent = Intent("apply_icon_pack").apply {
                        // Setting the package keeps the broadcast inside this app; the extra is
                        // null when iconConfigFlow holds no config.
                        setPackage(activity.application.packageName)
                        putExtra("extra_icon_pack", activity.iconConfigFlow.value?.title)
                    }
                    activity.sendBroadcast(intent)
                }
            }

            BUTTON_ZOOM_OUT -> {
                val flag = MainActivity.DEFAULT_FLAG
                // Steps the preview down by 0.1 from its current scaleX, never below 0.5, so 0.55
                // becomes 0.5 rather than 0.45; the label shows the rounded percent, e.g. 0.5
                // gives 50%.
                val newScale = max(activity.binding.previewView.scaleX - 0.1f, 0.5f)
                activity.binding.zoomText.text = "${(newScale * 100f).roundToInt()}%"

                activity.binding.previewView.animate().scaleX(newScale).scaleY(newScale).setDuration(200L)
                    .start()
            }

            else -> {
                val flag = MainActivity.DEFAULT_FLAG
                val fragmentManager = activity.supportFragmentManager
                val selectionCallback = SelectionCallback(activity, 1)
                val valueCallback = ValueCallback(activity, 1)
                // Any action code other than 0 and 1 lands here; both callbacks are attached
                // before show so the dialog is wired when it appears.
                val fragment = IconPreviewDialog()
                fragment.selectionCallback = selectionCallback
                fragment.valueCallback = valueCallback

                fragment.show(fragmentManager, "icon_preview")
            }
        }
    }

    companion object {
        const val BUTTON_APPLY: Int = 0
        const val BUTTON_ZOOM_OUT: Int = 1
    }
}
