package app.jalrovik

import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.AdaptiveIconDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import app.jalrovik.ui.ConfigItem
import com.galnerel.edit.studio.bean.ColorInfo
import com.galnerel.edit.studio.bean.IconConfig

/**
 * Draws the studio's icons under an IconConfig, and holds the icon pack's own pictures keyed by
 * ComponentName.toString().
 */
class ImageRepository {
    private val icons = HashMap<String, Bitmap>()

    fun iconMap(): MutableMap<String, Bitmap> = icons

    /**
     * Draws the pack's picture for componentName, or else icon, at the logo's size and in its
     * fixed colour, on the background's shape and fill colour, on a square of ICON_SIZE px.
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
        val fill = config.background.fill?.hexCode?.firstOrNull()
        val shape = launcher.utils.getIconShapeByName(config.background.shape)
        if (config.background.shape == "none" || shape == null) {
            fill?.let { canvas.drawColor(Color.parseColor(it)) }
        } else {
            // The shape's outline lies in a 100 x 100 box; with no fill chosen it is white.
            val outline = Path(shape.shape.path)
            outline.transform(Matrix().apply { setScale(ICON_SIZE / 100f, ICON_SIZE / 100f) })
            canvas.drawPath(outline, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor(fill ?: "#FFFFFFFF") })
        }
        val picture = icons[componentName.toString()]?.let { BitmapDrawable(context.resources, it) } ?: icon ?: return bitmap
        // An adaptive icon's logo is its foreground layer.
        val logo = ((picture as? AdaptiveIconDrawable)?.foreground ?: picture).mutate()
        // A fixed logo colour paints the logo's shape in it.
        config.logo.colors.firstOrNull()?.takeIf { it.colorSource.firstOrNull() != ColorInfo.SOURCE }?.hexCode?.firstOrNull()
            ?.let { logo.colorFilter = PorterDuffColorFilter(Color.parseColor(it), PorterDuff.Mode.SRC_IN) }
        val inset = (ICON_SIZE * (1 - config.logo.size) / 2).toInt()
        logo.setBounds(inset, inset, ICON_SIZE - inset, ICON_SIZE - inset)
        logo.draw(canvas)
        return bitmap
    }

    companion object {
        const val ICON_SIZE = 192
    }
}
