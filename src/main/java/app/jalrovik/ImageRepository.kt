package app.jalrovik

import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import app.jalrovik.ui.ConfigItem
import com.galnerel.edit.studio.bean.IconConfig

/**
 * Draws the studio's icons under an IconConfig, and holds the icon pack's own pictures keyed by
 * ComponentName.toString().
 */
class ImageRepository {
    private val icons = HashMap<String, Bitmap>()

    fun iconMap(): MutableMap<String, Bitmap> = icons

    /**
     * Draws the pack's picture for componentName, or else icon, at the logo's size on the
     * background's fill colour, on a square of ICON_SIZE px.
     */
    fun createIconBitmap(
        context: Context,
        icon: Drawable?,
        componentName: ComponentName?,
        forSave: Boolean,
        config: IconConfig,
        items: ArrayList<ConfigItem>
    ): Bitmap {
        val bitmap = Bitmap.createBitmap(ICON_SIZE, ICON_SIZE, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        config.background.fill?.hexCode?.firstOrNull()?.let { canvas.drawColor(Color.parseColor(it)) }
        val logo = icons[componentName.toString()]?.let { BitmapDrawable(context.resources, it) } ?: icon ?: return bitmap
        val inset = (ICON_SIZE * (1 - config.logo.size) / 2).toInt()
        logo.setBounds(inset, inset, ICON_SIZE - inset, ICON_SIZE - inset)
        logo.draw(canvas)
        return bitmap
    }

    companion object {
        const val ICON_SIZE = 192
    }
}
