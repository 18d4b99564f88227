package com.welrovan.cmnwidgetsdk.bean

/**
 * One free-style clock of the widget catalogue, read from its JSON by Gson: its name, span,
 * bundled preview and the names and addresses of its preview and download.
 */
class ClockFreeStyleBean {
    @JvmField
    var name: String = ""
    @JvmField
    var span_x: Int = 0
    @JvmField
    var previewId: Int = 0
    @JvmField
    var preview_name: String = ""
    @JvmField
    var preivewUrl: String = ""
    @JvmField
    var download_url: String = ""
}
