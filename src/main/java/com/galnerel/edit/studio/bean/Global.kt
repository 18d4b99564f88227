package com.galnerel.edit.studio.bean

import androidx.annotation.Keep

/** Settings that apply to the whole icon: glossy highlight, texture and decorations. */
@Keep
data class Global(
    var glossy: Glossy = Glossy(),
    var texture: Texture = Texture(),
    var decorations: ArrayList<Decoration> = ArrayList(),
    var shuffle_decoration: Boolean = false,
)
