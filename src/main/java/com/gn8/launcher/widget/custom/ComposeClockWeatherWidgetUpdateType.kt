/*
 * Reloads the widget's per-type layer configuration from a JSON file off the main thread, stores
 * the parsed bean and reparses it, then rebuilds the views only for internal or untyped widgets
 * and always requests a new layout.
 */
package com.gn8.launcher.widget.custom

import com.google.gson.Gson
import com.lib.request.PrefUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ComposeClockWeatherWidgetView.refreshType() {
    val bean = withContext(Dispatchers.IO) {
        readConfigBean()
    }

    bean?.let {
        mClockFreeStyleBean = it
        parseCfg()
    }

    if (ComposeClockWeatherReqUtil.INTERNAL_COMPOSE.contains(widgetType)
        || widgetType.isEmpty()
    ) {
        setupView()
    }
    requestLayout()
}

/**
 * Returns null when the type's folder or a non-empty layer_cfg.json is missing, or when reading or
 * Gson parsing throws; errors are only printed.
 */
private fun ComposeClockWeatherWidgetView.readConfigBean(): ComposeWidgetBean? {
    var jsonConfig = ""
    try {
        val widgetDir = PrefUtils.getFileDir(context, "compose_widget", widgetType)
        if (widgetDir.exists() && widgetDir.isDirectory) {
            val cfgFile = File(widgetDir, "layer_cfg.json")
            if (cfgFile.exists() && cfgFile.length() > 0) {
                jsonConfig = PrefUtils.readFileText(cfgFile)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    if (jsonConfig.isNotEmpty()) {
        try {
            val gson = Gson()
            return gson.fromJson(jsonConfig, ComposeWidgetBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return null
}
