/*
 * Applies a compose widget style chosen in the bottom dialog. A style without a download URL, or
 * whose file is already on disk and non-empty, is saved for the widget and applied at once;
 * otherwise it is downloaded with a callback carrying the dialog, the loading view and the type.
 */
package com.gn8.launcher.widget.custom

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.lib.request.PrefUtils
import com.lib.request.Request
import java.io.File

class WidgetItemClickListener (private val widgetBean: ComposeWidgetBean,
    private val dialog: ComposeClockWeatherBottomDialogFragment,
    private val recyclerView: RecyclerView,
    private val loadingView: View) : View.OnClickListener {

    override fun onClick(v: View) {
        val type = widgetBean.name
        val downloadUrl = widgetBean.download_url
        val adapterContext = recyclerView.context
        if (downloadUrl.isEmpty()) {
            ColorWidgetBean.setWidgetType(dialog.requireContext(),
                (dialog.composeWidgetView as BasicWidget).widgetId,
                type
            )
            dialog.composeWidgetView.updateType(type)
            // Only this path dismisses the dialog; the cached-file path below leaves it open.
            dialog.dismiss()
            return
        }

        // 检查是否已经下载
        val widgetFile: File = PrefUtils.getFileDir(adapterContext, "compose_widget", widgetBean.name)
        if (widgetFile.exists() && widgetFile.length() != 0L) {
            ColorWidgetBean.setWidgetType(dialog.requireContext(),
                (dialog.composeWidgetView as BasicWidget).widgetId,
                type
            )
            dialog.composeWidgetView.updateType(type)
            return
        }

        // 开始下载
        Toast.makeText(adapterContext, "Loading", Toast.LENGTH_SHORT).show()
        loadingView.visibility =View.VISIBLE
        // The download target is the checked file's path with ".zip" appended, not the checked
        // file itself.
        Request.downloadResource(
            adapterContext,
            widgetBean.download_url,
            File(widgetFile.path + ".zip"),
            ComposeDownloadCallback(dialog, loadingView, type)
        )
    }


}
