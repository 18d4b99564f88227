/*
 * Describes one icon pack's color choices as a Gson-mapped record: an id, a pack name read from
 * either of two JSON keys, and its color options.
 */
package com.android.wallpaper.util

import androidx.annotation.Keep
import com.android.customization.model.color.ColorCustomOption
import com.google.gson.annotations.SerializedName

@Keep
data class IconColorSubJson(
    val id: Int,
    /**
     * 图标包的名字
     */
    @SerializedName(value = "icon_pack_name", alternate = ["iconpack_name"])
    val iconpack_name: String = "",
    /**
     * 图标的颜色选项
     */
    val icon_colors: List<ColorCustomOption>,
)
