package com.android.wallpaper.util

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The colour icon pack list in its second form: it may name one ZIP holding all the packs. */
@Keep
data class IconAdapterBeanV2(
    @SerializedName(value = "zip_url", alternate = ["zipUrl"])
    val zipUrl: String? = null,
    /** The catalogue's version; the packs unpacked from a ZIP are kept under it. */
    val version: Int = 0,
)
