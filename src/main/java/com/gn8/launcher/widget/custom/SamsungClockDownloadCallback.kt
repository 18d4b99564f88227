/*
 * On download success, runs ColorTaskRunnable on the activity's UI thread with the progress view,
 * 1, the bean and the fragment. Progress and errors are ignored, and a fragment without an
 * activity skips it.
 */
package com.gn8.launcher.widget.custom

import android.view.View
import com.android.customization.model.color.ColorTaskRunnable
import com.lib.request.Request

class SamsungClockDownloadCallback(
    private val progress: View,
    private val bean: SamsungClockWidgetBean,
    private val fragment: SamsungClockWidgetBottomDialogFragment
) : Request.DownloadCallback {
    override fun onProgress(
        bytesWritten: Long,
        contentLength: Long
    ) {
    }

    override fun onSuc() {
        fragment.activity?.runOnUiThread(ColorTaskRunnable(progress, 1, bean, fragment))
    }

    override fun onError() {
    }

}
