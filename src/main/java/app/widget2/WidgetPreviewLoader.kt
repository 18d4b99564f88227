/*
 * Handles a picked widget style as a suspend routine. It finds the style's local preview file,
 * deletes an old-version file for the dialog's type, and then either applies the choice or starts
 * a download. A ready preview saves the package name and type in AppConfig for the dialog's mode,
 * then applies the style through ComposeWidgetTextUpdate. Otherwise leftovers are deleted, the row
 * shows its download state, and Request.downloadResource fetches the archive with a
 * ComposeWidgetHost built from the same dialog, row, package name, adapter and position. View work
 * switches to Dispatchers.Main.
 */
package app.widget2

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import app.common.AppConfig
import app.base.WallpaperStore
import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleBean
import com.lib.request.PrefUtils
import com.lib.request.Request
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WidgetPreviewLoader (
    private val recyclerView : RecyclerView,
    private val fragment : WidgetPickerDialog,
    private val bean : ClockFreeStyleBean,
    private val packageName : String?,
    private val adapter : ThemeItemAdapter,
    private val position : Int,
    private val holderItemView : View?
) {
    suspend fun run() {
        // 下载资源到本地
        val context : Context = recyclerView.context
        val filename : String? = bean.name
        val previewFile : File = PrefUtils.getWidgetFile(context, fragment.type, filename)
        // 清除原有老版本资源
        if (fragment.type.length > 0) {
            val oldFile : File? = PrefUtils.getOldWidgetFile(recyclerView.context, fragment.type)
            if (oldFile!!.isFile()) {
                val oldFilePath : String? = oldFile.getAbsolutePath()
                try {
                    // A failure while deleting is ignored so that the load goes on.
                    File(oldFilePath).delete()
                } catch (e : Exception) {
                }
            }
        }

        // A positive previewId or a non-empty preview file counts as ready. The choice is saved
        // and the selection moves to this row.
        if (bean.previewId > 0 || (previewFile.exists() && previewFile.length() != 0L)) {
            AppConfig.savePackageName(fragment.requireContext(), fragment.mode, packageName)
            AppConfig.saveType(fragment.requireContext(), fragment.mode, fragment.type)
            // ComposeWidgetTextUpdate touches views and the adapter, so it runs on the main
            // thread.
            withContext(Dispatchers.Main) {
                ComposeWidgetTextUpdate(fragment, packageName, adapter, position).run()
            }
        } else if (previewFile.exists() && previewFile.length() != 0L) {
            // 直接使用本地资源
            AppConfig.savePackageName(fragment.requireContext(), fragment.mode, packageName)
            AppConfig.saveType(fragment.requireContext(), fragment.mode, fragment.type)
            withContext(Dispatchers.Main) {
                ComposeWidgetTextSetter(fragment, packageName).run()
            }
        } else {
            // 资源下载中
            // 下载之前，删除老的残留资源
            val zipPath: String? =
                previewFile.getAbsolutePath() + ".zip"
            try {
                File(zipPath).delete()
            } catch (e: Exception) {
            }

            WallpaperStore.deletePath(previewFile.getAbsolutePath())

            withContext(Dispatchers.Main) {
                // The row switches to its download state on the main thread before the download
                // begins.
                WidgetDownloadTask(recyclerView, holderItemView).run()
            }
            Request.downloadResource(
                context,
                bean.download_url,
                File(zipPath),
                ComposeWidgetHost(
                    fragment,
                    holderItemView,
                    packageName,
                    adapter,
                    position
                )
            )
        }
    }
}
