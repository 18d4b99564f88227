package com.android.wallpaper.util

import androidx.annotation.Keep

/** A theme's icon_color_adapter.json: where the icon pack that goes with its colours is fetched. */
@Keep
data class IconColorOptionBean(
    val iconpack_url: String? = "",
)
