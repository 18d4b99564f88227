/*
 * Gson maps a JSON object with widget_type, widget_name and download_url keys onto these three
 * string properties.
 */
package com.android.customization.picker.data.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WidgetApplyInfo(
    @SerializedName("widget_type")
    val widgetType: String,
    @SerializedName("widget_name")
    val widgetName: String,
    @SerializedName("download_url")
    val download_url: String
)
