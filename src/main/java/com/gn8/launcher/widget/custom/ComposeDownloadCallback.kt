/*
 * Download listener for a chosen style: success runs DispatchRunnable on the UI thread, and an
 * error hides the spinner.
 */
package com.gn8.launcher.widget.custom

import android.view.View
import com.lib.request.Request

class ComposeDownloadCallback(
    private val fragment: ComposeClockWeatherBottomDialogFragment,
    private val progress: View,
    private val type: String
) : Request.DownloadCallback {
    override fun onProgress(maxLength: Long, totalLen: Long) {
    }

    override fun onSuc() {
        // A detached fragment has no activity, so the success is dropped.
        fragment.activity?.runOnUiThread(DispatchRunnable(fragment, this, progress, type))
    }

    override fun onError() {
        progress.visibility = View.GONE
    }

}
