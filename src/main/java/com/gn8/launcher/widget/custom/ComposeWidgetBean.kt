package com.gn8.launcher.widget.custom

import androidx.annotation.Keep

/**
 * One compose clock style, read by Gson from its catalogue node or from the style's layer_cfg.json:
 * its name, the preview and download addresses and the layers the widget view builds.
 */
@Keep
class ComposeWidgetBean {
    var name: String = ""
    var preview_name: String = ""
    var previewUrl: String = ""
    var download_url: String = ""
    var layer: ArrayList<ComposeLayerBean>? = null
}
