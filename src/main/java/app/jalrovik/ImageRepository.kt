package app.jalrovik

import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.AdaptiveIconDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import app.jalrovik.ui.ConfigItem
import com.galnerel.edit.studio.bean.ColorInfo
import com.galnerel.edit.studio.bean.Decoration
import com.galnerel.edit.studio.bean.Glossy
import com.galnerel.edit.studio.bean.IconConfig
import com.galnerel.edit.studio.bean.Offset
import com.galnerel.edit.studio.bean.Shadow
import com.galnerel.edit.studio.bean.Stroke
import com.galnerel.edit.studio.bean.Texture
import java.io.File

/**
 * Draws the studio's icons under an IconConfig, and holds the icon pack's own pictures keyed by
 * ComponentName.toString().
 */
class ImageRepository {
    private val icons = HashMap<String, Bitmap>()

    fun iconMap(): MutableMap<String, Bitmap> = icons

    /**
     * Draws the pack's picture for componentName, or else icon, through config on a square of
     * ICON_SIZE px: the background's shape and fill with its shadow, inner shadow and stroke, the
     * logo in its fixed fill with its long shadow, shadow, blur, stroke and inner shadow (shape and
     * logo sized, turned and shifted about the centre), and the global texture, glossy highlight
     * and decorations.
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
        val background = config.background
        val global = config.global
        val fill = background.fill?.takeIf { it.hexCode.isNotEmpty() }
        val shape = launcher.utils.getIconShapeByName(background.shape)
        val back = Bitmap.createBitmap(ICON_SIZE, ICON_SIZE, Bitmap.Config.ARGB_8888)
        val none = config.background.shape == "none" || shape == null
        if (!none || fill != null) {
            // The shape's outline (the whole square for none) lies in a 100 x 100 box; with no fill
            // chosen it is white.
            val outline = if (none) Path().apply { addRect(0f, 0f, 100f, 100f, Path.Direction.CW) } else Path(shape!!.shape.path)
            outline.transform(place(background.size, background.rotation, background.offset).apply { preScale(ICON_SIZE / 100f, ICON_SIZE / 100f) })
            Canvas(back).drawPath(outline, fill?.let { fillPaint(it) } ?: Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE })
        }
        // Target bit 1 is the background, bit 0x100 the logo.
        if (global.texture.enabled && global.texture.target and 1 != 0) drawTexture(context, back, global.texture)
        if (global.glossy.enabled && global.glossy.target and 1 != 0) drawGlossy(back, global.glossy)
        innerShadow(back, background.innerShadow)
        shadow(canvas, back, background.shadow)
        stroke(canvas, back, background.stroke)
        canvas.drawBitmap(back, 0f, 0f, null)
        global.decorations.filter { it.enabled && it.displaymode != 1 }.forEach { drawDecoration(context, canvas, it) }

        val picture = icons[componentName.toString()]?.let { BitmapDrawable(context.resources, it) } ?: icon
        if (picture != null) {
            // An adaptive icon's logo is its foreground layer.
            val logo = ((picture as? AdaptiveIconDrawable)?.foreground ?: picture).mutate()
            logo.setBounds(0, 0, ICON_SIZE, ICON_SIZE)
            val front = Bitmap.createBitmap(ICON_SIZE, ICON_SIZE, Bitmap.Config.ARGB_8888)
            logo.draw(Canvas(front).apply { concat(place(config.logo.size, config.logo.rotation, config.logo.offset)) })
            // A fixed logo fill paints the logo's shape in it.
            config.logo.colors.firstOrNull()?.takeIf { it.colorSource.firstOrNull() != ColorInfo.SOURCE && it.hexCode.isNotEmpty() }
                ?.let { Canvas(front).drawPaint(fillPaint(it).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN) }) }
            if (global.texture.enabled && global.texture.target and 0x100 != 0) drawTexture(context, front, global.texture)
            if (global.glossy.enabled && global.glossy.target and 0x100 != 0) drawGlossy(front, global.glossy)
            innerShadow(front, config.logo.innerShadow)
            val longShadow = config.logo.longShadow
            if (longShadow.enabled) {
                val paint = Paint().apply { color = Color.BLACK; alpha = (longShadow.opacity * 2.55f).toInt() }
                val angle = Math.toRadians(longShadow.angle.toDouble())
                val mask = front.extractAlpha()
                for (step in 1..(longShadow.radius / 100f * ICON_SIZE).toInt()) {
                    canvas.drawBitmap(mask, (Math.cos(angle) * step).toFloat(), (Math.sin(angle) * step).toFloat(), paint)
                }
            }
            shadow(canvas, front, config.logo.shadow)
            val blur = config.logo.blur
            if (blur.enabled) {
                // A blurred copy: the logo shrunk and stretched back, grown by size, shifted, turned by angle.
                val side = (ICON_SIZE / 16).coerceAtLeast(1)
                val grow = ICON_SIZE * blur.size / 2
                val dx = blur.offsetX / 100f * ICON_SIZE
                val dy = blur.offsetY / 100f * ICON_SIZE
                canvas.save()
                canvas.rotate(blur.angle, ICON_SIZE / 2f + dx, ICON_SIZE / 2f + dy)
                canvas.drawBitmap(Bitmap.createScaledBitmap(front, side, side, true), null,
                    RectF(-grow + dx, -grow + dy, ICON_SIZE + grow + dx, ICON_SIZE + grow + dy), Paint(Paint.FILTER_BITMAP_FLAG))
                canvas.restore()
            }
            stroke(canvas, front, config.logo.stroke)
            canvas.drawBitmap(front, 0f, 0f, null)
        }
        global.decorations.filter { it.enabled && it.displaymode == 1 }.forEach { drawDecoration(context, canvas, it) }
        return bitmap
    }

    /** The colour of info's first stop, at its opacity times alpha (0..1). */
    private fun colorOf(info: ColorInfo, alpha: Float = 1f): Int {
        val color = Color.parseColor(info.hexCode.firstOrNull() ?: "#FF000000")
        return (color and 0xFFFFFF) or ((Color.alpha(color) * info.opacity / 100f * alpha).toInt() shl 24)
    }

    /** Scales by size, turns by rotation (degrees) and shifts by offset, about the icon's centre. */
    private fun place(size: Float, rotation: Float, offset: Offset) = Matrix().apply {
        setScale(size, size, ICON_SIZE / 2f, ICON_SIZE / 2f)
        postRotate(rotation, ICON_SIZE / 2f, ICON_SIZE / 2f)
        postTranslate(offset.dx * ICON_SIZE, offset.dy * ICON_SIZE)
    }

    /**
     * A paint in info's fill at its opacity: its first stop, or with two stops a linear gradient
     * (type 1) along angle between startPoints (fractions of the icon from its centre, 0 and 0.5
     * unless both are set) or a radial one (type 2) about the shifted centre, radius in hundredths
     * of the icon.
     */
    private fun fillPaint(info: ColorInfo) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = colorOf(info)
        if (info.type == 0 || info.hexCode.size < 2) return@apply
        val colors = intArrayOf(Color.parseColor(info.hexCode[0]), Color.parseColor(info.hexCode[1]))
        val half = ICON_SIZE / 2f
        shader = if (info.type == 1) {
            val angle = Math.toRadians(info.angle.toDouble())
            val dx = (Math.cos(angle) * ICON_SIZE).toFloat()
            val dy = (Math.sin(angle) * ICON_SIZE).toFloat()
            val (start, end) = info.startPoints.takeIf { it.size == 2 } ?: listOf(0f, 0.5f)
            LinearGradient(half + dx * start, half + dy * start, half + dx * end, half + dy * end, colors, null, Shader.TileMode.CLAMP)
        } else {
            RadialGradient(half + info.offsetX * ICON_SIZE, half + info.offsetY * ICON_SIZE,
                (info.radius / 100 * ICON_SIZE).coerceAtLeast(1f), colors, null, Shader.TileMode.CLAMP)
        }
        alpha = (info.opacity * 2.55f).toInt()
    }

    /** Draws layer's outline blurred by radius px in the shadow's colour, shifted by its offsets. */
    private fun shadow(canvas: Canvas, layer: Bitmap, shadow: Shadow) {
        if (!shadow.enabled) return
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = colorOf(shadow.color, shadow.opacity / 100f)
            if (shadow.radius > 0) maskFilter = BlurMaskFilter(shadow.radius, BlurMaskFilter.Blur.NORMAL)
        }
        canvas.drawBitmap(layer.extractAlpha(), shadow.offsetX * ICON_SIZE, shadow.offsetY * ICON_SIZE, paint)
    }

    /** Shades the inside of layer's edges: everything outside it, shifted and blurred, drawn on it. */
    private fun innerShadow(layer: Bitmap, shadow: Shadow) {
        if (!shadow.enabled) return
        val outside = Bitmap.createBitmap(ICON_SIZE, ICON_SIZE, Bitmap.Config.ARGB_8888)
        outside.eraseColor(Color.BLACK)
        Canvas(outside).drawBitmap(layer.extractAlpha(), shadow.offsetX * ICON_SIZE, shadow.offsetY * ICON_SIZE,
            Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT) })
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = colorOf(shadow.color, shadow.opacity / 100f)
            if (shadow.radius > 0) maskFilter = BlurMaskFilter(shadow.radius, BlurMaskFilter.Blur.NORMAL)
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        }
        Canvas(layer).drawBitmap(outside.extractAlpha(), 0f, 0f, paint)
    }

    /** Draws a ring of width (a fraction of the icon) in the stroke's colour around layer's outline. */
    private fun stroke(canvas: Canvas, layer: Bitmap, stroke: Stroke) {
        if (!stroke.enabled) return
        val mask = layer.extractAlpha()
        val paint = fillPaint(stroke.fill)
        val width = stroke.width * ICON_SIZE
        for (i in 0 until 16) {
            val angle = Math.PI * i / 8
            canvas.drawBitmap(mask, (Math.cos(angle) * width).toFloat(), (Math.sin(angle) * width).toFloat(), paint)
        }
    }

    /** Tiles the texture's picture over layer, rotated and scaled, in its fill colour where fillColor says. */
    private fun drawTexture(context: Context, layer: Bitmap, texture: Texture) {
        val tile = studioImage(context, "texture", texture.type) ?: return
        val shader = BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        shader.setLocalMatrix(Matrix().apply {
            setScale(1 + texture.scale, 1 + texture.scale)
            postRotate(texture.rotation)
        })
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.shader = shader
            alpha = (texture.fill.opacity * 2.55f).toInt()
            if (texture.fillColor) colorFilter = PorterDuffColorFilter(colorOf(texture.fill), PorterDuff.Mode.SRC_IN)
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        }
        Canvas(layer).drawPaint(paint)
    }

    /** A white highlight over layer, fading out along angle; radius (-1..1) moves where it ends. */
    private fun drawGlossy(layer: Bitmap, glossy: Glossy) {
        val angle = Math.toRadians(glossy.angle.toDouble())
        val half = ICON_SIZE / 2f
        val dx = (Math.cos(angle) * half).toFloat()
        val dy = (Math.sin(angle) * half).toFloat()
        val white = Color.argb((glossy.opacity * 2.55f).toInt(), 255, 255, 255)
        val end = ((1 + glossy.radius) / 2).coerceIn(0.01f, 1f)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = LinearGradient(half - dx, half - dy, half + dx, half + dy,
                intArrayOf(white, Color.TRANSPARENT), floatArrayOf(0f, end), Shader.TileMode.CLAMP)
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        }
        Canvas(layer).drawPaint(paint)
    }

    /** Draws a decoration's picture at the icon's centre, scaled, rotated, shifted, at its opacity and fill. */
    private fun drawDecoration(context: Context, canvas: Canvas, decoration: Decoration) {
        val picture = studioImage(context, "decoration", decoration.name) ?: return
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
            alpha = (decoration.opacity * 2.55f).toInt()
            if (decoration.fillColor) colorFilter = PorterDuffColorFilter(colorOf(decoration.fill), PorterDuff.Mode.SRC_IN)
        }
        val side = ICON_SIZE * decoration.scale / 2
        val centerX = ICON_SIZE / 2f + decoration.offset.dx * ICON_SIZE
        val centerY = ICON_SIZE / 2f + decoration.offset.dy * ICON_SIZE
        canvas.save()
        canvas.rotate(decoration.rotation, centerX, centerY)
        canvas.drawBitmap(picture, null, RectF(centerX - side, centerY - side, centerX + side, centerY + side), paint)
        canvas.restore()
    }

    /** The user's picture of this name in icon_studio/category, else the bundled drawable of that name. */
    private fun studioImage(context: Context, category: String, name: String): Bitmap? {
        val file = File(context.getExternalFilesDir(null), "icon_studio/$category/$name")
        if (file.isFile) return BitmapFactory.decodeFile(file.absolutePath)
        val id = context.resources.getIdentifier(name, "drawable", context.packageName)
        return if (id != 0) BitmapFactory.decodeResource(context.resources, id) else null
    }

    companion object {
        const val ICON_SIZE = 192
    }
}
