/*
 * Holds one icon pack entry as a WallpaperTile. The constructor fills public JVM fields for name,
 * URLs and drawable id, and the tile overrides return fixed values, so the title is the only tile
 * output that varies.
 */
package com.android.customization.model.iconpack

import android.view.View
import androidx.annotation.Keep
import app.ui.callback.OptionManager as TileState
import app.ui.callback.WallpaperTile

@Keep
class IconPack2Option(name: String, previewUrl: String, downloadUrl: String, drawableId: Int = 0) :
    WallpaperTile {
    @JvmField
    var name: String
    @JvmField
    var download_url: String
    @JvmField
    var preview_url: String
    /**
     * Not set by the constructor, so it stays empty until assigned.
     */
    @JvmField
    var preview_name = ""
    @JvmField
    var drawableId: Int

    init {
        this.name = name
        this.preview_url = previewUrl
        this.download_url = downloadUrl
        this.drawableId = drawableId
    }

    fun isPrimeOption(): Boolean {
        return false
    }

    override fun bindThumbnailTile(view: View) {
    }

    override fun getTitle(): String = name

    override fun getLayoutResId(): Int = 0

    /**
     * Returns true for any argument, null included.
     */
    override fun isActive(context: TileState?): Boolean {
        return true
    }
}
