package com.galnerel.edit.studio.bean

import androidx.annotation.Keep

/**
 * An icon pack design of the studio, saved as configs.json in the pack's folder; iconPack names
 * the icon pack its foregrounds come from.
 */
@Keep
data class IconConfig(
    var title: String = "IconPack",
    var iconPack: String = "",
    var logo: Logo = Logo(),
    var background: Background = Background(),
    var global: Global = Global(),
)
