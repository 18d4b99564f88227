package com.gn8.launcher.widget.custom

import androidx.annotation.Keep

/**
 * One Samsung-style clock of the catalogue, read by Gson from its node's resources: its name,
 * preview and the resource version.
 */
@Keep
class SamsungClockWidgetBean {
    var name: String = ""
    var preview_name: String = ""
    var previewUrl: String = ""
    var download_url: String = ""
    var version: Int = 0
}
