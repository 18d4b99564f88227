package com.gn8.launcher.widget.custom

import android.view.View
import com.lib.request.PrefUtils
import com.lib.request.Request

/**
 * A style tapped in the Samsung clock sheet. The built-in style (no name) applies at once; a
 * downloaded one is fetched into files/parallax_clock/NAME first and applied once it is there.
 */
class WallpaperHolder(
    private val progress: View,
    private val bean: SamsungClockWidgetBean,
    private val fragment: SamsungClockWidgetBottomDialogFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val callback = SamsungClockDownloadCallback(progress, bean, fragment)
        if (bean.name.isEmpty()) {
            callback.onSuc()
            return
        }
        progress.visibility = View.VISIBLE
        Request.downloadResource(v.context, bean.download_url, PrefUtils.getFileDir(v.context, "parallax_clock", bean.name), callback)
    }
}
