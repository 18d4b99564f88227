/*
 * Runs one of two jobs, picked by which constructor built the task. Mode 0 resolves an app's
 * launcher activity and renders its icon. Unless the provider's shape is "none", it composes the
 * icon with backs, masks and overlays from IconBackProvider. It then applies a per-position scale
 * and rotation, stores the result in a BitmapHolder and posts a DispatchRunnable to show it in an
 * ImageView. Mode 1 saves a widget style picked in WidgetPickerDialog, restyles the widget view
 * and moves the adapter's selection. The provider's hue tables and mask cache are filled on first
 * use and reused by later tasks.
 */
package app.launcher.picker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.gn8.launcher.compat.LauncherAppsCompat
import app.dispatch.DispatchRunnable
import app.prefs.PreferencesProvider
import app.result.ResultUtils
import app.util.BitmapUtils
import app.widget.WidgetConstants
import app.widget2.ComposeWidgetHost
import app.widget2.ThemeItemAdapter
import app.widget2.WidgetPickerDialog
import com.midelor.compat.ComponentKey
import java.util.Collections
import java.util.Random
import kotlin.math.max
import kotlin.math.min

// mode 0 builds a themed app icon, mode 1 applies a picked widget style
class IconTask : Runnable {
    /**
     * The five fields below `mode` are typed Any, and their meaning depends on it; run casts them
     * back per branch, so each field must hold what the matching constructor stored or the cast
     * throws ClassCastException.
     */
    private val mode: Int
    private val target: Any
    private val payload: Any
    private val extra: Any
    private val position: Int
    private val holder: Any

    /**
     * Mode 0 setup: target is the provider, payload the component key, extra the holder that
     * receives the bitmap, holder the ImageView to update; position indexes the provider's scale
     * and rotation lists, and a negative value skips that step.
     */
    constructor(
        provider: IconBackProvider,
        componentKey: ComponentKey,
        bitmapHolder: BitmapHolder,
        position: Int,
        imageView: ImageView,
    ) {
        mode = 0
        target = provider
        payload = componentKey
        extra = bitmapHolder
        this.position = position
        holder = imageView
    }

    /**
     * Mode 1 setup: payload is the view hidden on apply, extra the style package, holder the
     * adapter whose selection moves to position; the host argument is not stored.
     */
    constructor(
        dialog: WidgetPickerDialog,
        host: ComposeWidgetHost,
        container: View,
        pkg: String,
        adapter: ThemeItemAdapter,
        position: Int,
    ) {
        mode = 1
        target = dialog
        payload = container
        extra = pkg
        this.position = position
        holder = adapter
    }

    /**
     * Mode 0 takes the icon branch; any other value, in practice 1, takes the widget-style branch.
     */
    override fun run() {
        when (mode) {
            0 -> {
                val provider = target as IconBackProvider

                val intent = Intent(Intent.ACTION_MAIN)
                val componentKey = payload as ComponentKey
                intent.component = componentKey.componentName
                val context = provider.context
                val activityInfo = LauncherAppsCompat.getInstance(context).resolveActivity(intent, componentKey.user)
                // When no activity resolves for the component and user, nothing is stored or
                // posted, so the ImageView keeps its current content.
                if (activityInfo != null) {
                    val originIcon: Bitmap? = BitmapUtils.drawToBitmap(activityInfo.getIcon(context, 480), context)
                    val iconHolder = extra as BitmapHolder
                    var newIcon: Bitmap? = originIcon
                    // With shape "none" or a null rendered icon, newIcon stays the plain rendered
                    // bitmap and only the position transform below can change it.
                    if (!TextUtils.equals(provider.shape, "none") && originIcon != null) {
                        val holderDrawables = provider.backDrawables
                        // One random back is picked per task, so the same app can get a different
                        // back on each run; the cast requires every entry to be a BitmapDrawable.
                        val bd: BitmapDrawable? = if (holderDrawables.size > 0) {
                            holderDrawables[Random().nextInt(holderDrawables.size)] as BitmapDrawable
                        } else {
                            null
                        }
                        val shapeDrawables = provider.shapeDrawables
                        val holderMasks = provider.overlayDrawables
                        val md: BitmapDrawable? = if (holderMasks.size > 0) {
                            holderMasks[Random().nextInt(holderMasks.size)] as BitmapDrawable
                        } else {
                            null
                        }
                        val holderW = provider.defaultBack
                        val hw = holderW?.bitmap
                        val foregroundDrawables = provider.foregroundDrawables
                        // Three paths follow: a random back or shape backs present leads to
                        // composeIcon; no default back either redraws the original; only a default
                        // back leads to the cutout path further down.
                        if (bd != null || (shapeDrawables != null && shapeDrawables.size > 0)) {
                            val bg: Bitmap?
                            if (shapeDrawables != null && shapeDrawables.size > 0) {
                                // When getIconColor returns the fixed value compared here, the
                                // dominant color from getMajorColor is used instead.
                                val originColor = BitmapColorUtils.getIconColor(originIcon)
                                val pixelColor =
                                    (if (originColor == -15584170) {
                                        val majorColor = BitmapColorUtils.getMajorColor(originIcon)
                                        majorColor
                                    } else {
                                        originColor
                                    }) or -0x1000000
                                val hsv = FloatArray(3)
                                Color.colorToHSV(pixelColor, hsv)
                                val value = hsv[2].toDouble()
                                var background: Drawable?
                                if (value <= 0.25) {
                                    background = shapeDrawables["iconback_black_type_var_shape"] as Drawable?
                                } else if (!(hsv[1] < 0.2) || !(value > 0.75)) {
                                    // pick the back whose hue is closest to the icon's hue
                                    val hue = hsv[0].toInt()
                                    val hueDrawables = provider.hueBacks
                                    val size = hueDrawables.size()
                                    val keys = provider.hueKeys
                                    // The hue table and key list live on the provider and are
                                    // filled only while empty, so later tasks reuse them; a
                                    // missing shape entry stores null and the loop below then
                                    // skips that key.
                                    if (size == 0) {
                                        hueDrawables.put(0, shapeDrawables["iconback_red_type_var_shape"] as Drawable?)
                                        hueDrawables.put(60, shapeDrawables["iconback_yellow_type_var_shape"] as Drawable?)
                                        hueDrawables.put(120, shapeDrawables["iconback_green_type_var_shape"] as Drawable?)
                                        hueDrawables.put(180, shapeDrawables["iconback_cyan_type_var_shape"] as Drawable?)
                                        hueDrawables.put(240, shapeDrawables["iconback_blue_type_var_shape"] as Drawable?)
                                        hueDrawables.put(320, shapeDrawables["iconback_purple_type_var_shape"] as Drawable?)
                                        keys.add(0)
                                        keys.add(60)
                                        keys.add(120)
                                        keys.add(180)
                                        keys.add(240)
                                        keys.add(320)
                                    }
                                    // Sorting changes the provider's shared key list in place, and
                                    // the first key in sorted order whose drawable is non-null
                                    // becomes the background.
                                    Collections.sort<Int>(keys, HueComparator(hue, 0))
                                    background = null
                                    for (i in keys.indices) {
                                        background = hueDrawables.get(keys[i])
                                        if (background != null) {
                                            break
                                        }
                                    }
                                } else {
                                    background = shapeDrawables["iconback_white_type_var_shape"] as Drawable?
                                }
                                // Fallback order is white shape, then black shape, then a random
                                // back from backDrawables; bg can still end up null if all are
                                // absent.
                                if (background == null) {
                                    background = shapeDrawables["iconback_white_type_var_shape"] as Drawable?
                                }
                                if (background == null) {
                                    background = shapeDrawables["iconback_black_type_var_shape"] as Drawable?
                                }
                                bg =
                                    ((if (background != null) background else if (holderDrawables.isEmpty()) null else holderDrawables[Random().nextInt(
                                        holderDrawables.size
                                    )]) as BitmapDrawable?)?.bitmap
                            } else {
                                bg = bd!!.bitmap
                            }
                            val mdBitmap: Bitmap?
                            if (foregroundDrawables != null && foregroundDrawables.size > 0) {
                                mdBitmap = (provider.getForeground(originIcon) as BitmapDrawable).bitmap
                            } else {
                                mdBitmap = md?.bitmap
                            }
                            var drawBitmap: Bitmap? = null
                            try {
                                // composeIcon gets a mutable ARGB_8888 copy; if copying or
                                // composing throws, drawBitmap stays null and newIcon keeps the
                                // original.
                                val origin = originIcon.copy(Bitmap.Config.ARGB_8888, true)
                                try {
                                    drawBitmap = provider.composeIcon(bg, origin, mdBitmap, hw)
                                } catch (ignored: Exception) {
                                }
                            } catch (_: Exception) {
                            }
                            if (drawBitmap != null) {
                                newIcon = drawBitmap
                            }
                        } else if (holderW == null) {
                            // Neither back nor default back: the original is only redrawn through
                            // BitmapUtils.drawToBitmap.
                            newIcon = BitmapUtils.drawToBitmap(BitmapDrawable(context.resources, originIcon), context)
                        } else {
                            val icon: Bitmap?
                            if (foregroundDrawables != null && foregroundDrawables.size > 0) {
                                icon = (provider.getForeground(originIcon) as BitmapDrawable).bitmap
                            } else {
                                icon = md?.bitmap
                            }
                            var tempIcon: Bitmap? = null
                            try {
                                tempIcon = originIcon.copy(Bitmap.Config.ARGB_8888, true)
                            } catch (ignored: Exception) {
                            }
                            // If the copy failed, or hw is missing or recycled, the unmodified
                            // copy (when it exists) becomes the icon without any cutout.
                            if (tempIcon != null && hw != null && !hw.isRecycled) {
                                val colorInfo = IconBackProvider.computeColorInfo(tempIcon)
                                // A zero-width maskBounds means the mask has not been built yet,
                                // so the mask and its bounds are computed once and cached on the
                                // provider.
                                if (provider.maskBounds.width() == 0) {
                                    val mask = Bitmap.createBitmap(hw.width, hw.height, Bitmap.Config.ARGB_8888)
                                    mask.setDensity(hw.density)
                                    val maskCanvas = Canvas(mask)
                                    maskCanvas.drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
                                    // Filling white and then drawing hw with DST_OUT clears every
                                    // pixel where hw is opaque, leaving a mask that is white only
                                    // where hw is transparent.
                                    maskCanvas.drawColor(Color.WHITE)
                                    val paint = Paint()
                                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                                    maskCanvas.drawBitmap(hw, 0f, 0f, paint)
                                    provider.maskDrawable = BitmapDrawable(context.resources, mask)
                                    val maskRect = IconBoundsCalculator.getInstance(context).calculate(mask)[0]
                                    provider.maskBounds = maskRect
                                    // The cached rectangle is enlarged by one pixel on every side:
                                    // top through maskRect, the other edges through maskBounds.
                                    maskRect.top -= 1
                                    val r: Rect = provider.maskBounds
                                    r.left -= 1
                                    r.right += 1
                                    r.bottom += 1
                                }
                                var fw = 1f
                                var fh = 1f
                                // fw and fh first give the mask's share of hw and are then divided
                                // by the icon content's share of the icon. Example: mask 80 of 100
                                // px gives 0.8, content 160 of 192 px gives about 0.833, so the
                                // scale is about 0.96.
                                if (provider.maskBounds.width() != 0) {
                                    val bounds = IconBoundsCalculator.getInstance(context).calculate(tempIcon)
                                    val b = bounds[0]
                                    fw = provider.maskBounds.width() * 1f / hw.width
                                    fh = provider.maskBounds.height() * 1f / hw.height
                                    val fw1 = b.width() * 1f / tempIcon.width
                                    val fh1 = b.height() * 1f / tempIcon.height
                                    fw /= fw1
                                    fh /= fh1
                                    // After this swap fw holds the larger ratio and fh the smaller
                                    // one, whatever axis each came from.
                                    val maxScale = max(fw, fh)
                                    val minScale = min(fw, fh)
                                    fw = maxScale
                                    fh = minScale
                                }
                                val canvas = Canvas()
                                canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
                                var paint: Paint
                                val r = Rect(0, 0, tempIcon.width, tempIcon.height)
                                // The choice rests on two entries of computeColorInfo's result;
                                // this branch scales the icon by the larger ratio and paints no
                                // backing.
                                if (colorInfo[0] > 0f && colorInfo[2] != 1f) {
                                    val drawable = BitmapDrawable(tempIcon)
                                    drawable.bounds = r
                                    // tempIcon now points at a blank canvas bitmap, while drawable
                                    // still wraps the earlier copy that gets drawn into it.
                                    tempIcon = Bitmap.createBitmap(r.width(), r.height(), Bitmap.Config.ARGB_8888)
                                    canvas.setBitmap(tempIcon)
                                    canvas.save()
                                    canvas.scale(fw, fw, (r.width() / 2).toFloat(), (r.height() / 2).toFloat())
                                    drawable.draw(canvas)
                                    canvas.restore()
                                    val drawable2 = BitmapDrawable(hw)
                                    drawable2.bounds = r
                                    paint = drawable2.paint
                                    // Drawing hw with DST_OUT cuts the default back's opaque shape
                                    // out of what was just drawn.
                                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                                    drawable2.draw(canvas)
                                    // The overlay goes last, stretched over the whole icon
                                    // rectangle.
                                    if (icon != null) {
                                        val w = icon.width
                                        val h = icon.height
                                        canvas.drawBitmap(icon, Rect(0, 0, w, h), r, null)
                                    }
                                } else {
                                    val drawable = BitmapDrawable(tempIcon)
                                    drawable.bounds = r
                                    tempIcon = Bitmap.createBitmap(r.width(), r.height(), Bitmap.Config.ARGB_8888)
                                    canvas.setBitmap(tempIcon)
                                    canvas.save()
                                    val m = provider.maskDrawable
                                    // The cached mask, tinted SRC_ATOP with the color in
                                    // colorInfo[3], is drawn DST_OVER onto the still-empty canvas,
                                    // so it forms the backing behind the icon drawn next.
                                    if (m != null) {
                                        m.bounds = r
                                        m.setColorFilter(colorInfo[3].toInt(), PorterDuff.Mode.SRC_ATOP)
                                        val paint1 = m.paint
                                        paint1.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
                                        m.draw(canvas)
                                    }
                                    // The smaller ratio is shrunk by a further 0.8, so in this
                                    // branch the icon sits well inside the backing. Example: 0.96
                                    // becomes about 0.77.
                                    fh *= 0.8f
                                    canvas.scale(fh, fh, (r.width() / 2).toFloat(), (r.height() / 2).toFloat())
                                    drawable.draw(canvas)
                                    canvas.restore()
                                    val drawable2 = BitmapDrawable(hw)
                                    drawable2.bounds = r
                                    paint = drawable2.paint
                                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                                    drawable2.draw(canvas)
                                    if (icon != null) {
                                        val w = icon.width
                                        val h = icon.height
                                        canvas.drawBitmap(icon, Rect(0, 0, w, h), r, null)
                                    }
                                }
                            }
                            if (tempIcon != null) {
                                newIcon = tempIcon
                            }
                        }
                    }

                    // Missing entries default to scale 1 and rotation 0, so the step runs if
                    // either list reaches position. Example: a 192 px icon at scale 0.8 becomes
                    // 153 px, is offset by 19 px on each side and is rotated about (96, 96).
                    if (position >= 0) {
                        val matrix: MutableList<Int> = provider.rotations
                        val size = matrix.size
                        val scaleList = provider.scales
                        if (size > position || scaleList.size > position) {
                            val scale = if (scaleList.size > position) scaleList[position] else 1f
                            val rotate = if (matrix.size > position) matrix[position] else 0
                            val w = newIcon!!.width
                            val h = newIcon.height
                            val sw = (newIcon.width * scale).toInt()
                            val sh = (newIcon.height * scale).toInt()
                            // The output keeps the original size, so any part that is scaled or
                            // rotated past the edges is clipped.
                            val output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                            output.density = newIcon.density
                            val newBmp = Bitmap.createScaledBitmap(newIcon, sw, sh, true)
                            newBmp.density = newIcon.density
                            val canvas = Canvas(output)
                            val m = Matrix()
                            m.setTranslate(((w - sw) / 2).toFloat(), ((h - sh) / 2).toFloat())
                            m.postRotate(rotate.toFloat(), (w / 2).toFloat(), (h / 2).toFloat())
                            val paint = Paint()
                            paint.isDither = true
                            paint.isFilterBitmap = true
                            canvas.drawBitmap(newBmp, m, paint)
                            newIcon = output
                        }
                    }

                    // The bitmap goes into the holder first, and the ImageView update is then
                    // handed to provider.handler as a DispatchRunnable, not done from this thread.
                    iconHolder.bitmap = newIcon
                    provider.handler.post(DispatchRunnable(3, holder as ImageView, iconHolder))
                }
            }

            else -> {
                val container = payload as View
                val pkg = extra as String
                val adapter = holder as ThemeItemAdapter
                val dialog = target as WidgetPickerDialog

                val activity: Activity? = dialog.activity
                // A null activity, a finishing activity or a detached dialog ends the task without
                // changes.
                if (activity != null) {
                    try {
                        if (activity.isFinishing || dialog.isDetached) {
                            return
                        }
                        container.visibility = View.GONE
                        val appWidgetId = WidgetConstants.widgetId
                        // Package and type are saved under the dialog's mode before the style is
                        // applied to composeWidgetView.
                        PreferencesProvider.savePackage(dialog.requireContext(), dialog.mode, pkg)
                        PreferencesProvider.saveType(dialog.requireContext(), dialog.mode, dialog.type)
                        dialog.composeWidgetView.applyStyle(pkg)
                        // The old selected row is notified before selectedPosition changes, then
                        // the new one after, so both rows rebind with the right highlight.
                        adapter.notifyItemChanged(adapter.selectedPosition)
                        adapter.selectedPosition = position
                        adapter.notifyItemChanged(position)
                    } catch (t: Throwable) {
                        // Any throwable from applying the style is passed to
                        // ResultUtils.createFailure and does not leave run.
                        ResultUtils.createFailure(t)
                    }
                }
            }
        }
    }
}
