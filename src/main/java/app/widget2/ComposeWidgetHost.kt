package app.widget2

import android.view.View
import app.common.AppConfig
import com.lib.request.Request

/**
 * Download outcome of a picked style. Once the files are there (callbacks arrive on the main
 * thread) the progress view hides, the choice is saved and the widget shows the style; the picker
 * then marks its row. An error only hides the progress view; progress changes nothing.
 */
class ComposeWidgetHost(
    private val fragment: WidgetPickerDialog,
    private val holderItemView: View?,
    private val packageName: String?,
    private val adapter: ThemeItemAdapter,
    private val position: Int
) : Request.DownloadCallback {
    override fun onSuc() {
        val activity = fragment.activity
        if (activity == null || activity.isFinishing || fragment.isDetached) {
            return
        }
        holderItemView?.visibility = View.GONE
        AppConfig.savePackageName(fragment.requireContext(), fragment.mode, packageName)
        AppConfig.saveType(fragment.requireContext(), fragment.mode, fragment.type)
        ComposeWidgetTextUpdate(fragment, packageName, adapter, position).run()
    }

    override fun onProgress(cur: Long, total: Long) {
    }

    override fun onError() {
        holderItemView?.visibility = View.GONE
    }
}
