/*
 * One class serves many unrelated callback roles, and the integer kind, fixed at construction,
 * decides which behaviour a call takes and what type target must hold. Each override casts target
 * to the type its role needs, so a call that does not fit the instance's kind fails with a cast
 * exception. The single-int constructor builds its own target for kinds 6, 8, 10, 15 and 24, while
 * the other constructors take it from the caller. The methods back, onSuccess, onValueChanged and
 * toString branch on kind again. The view, encoder, digest and inset callbacks depend only on
 * target's type.
 */
package app.theme

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.android.customization.model.color.ColorCustomOption
import com.android.customization.model.color.ColorOption
import com.android.customization.model.color.ColorPickHueView
import com.android.customization.model.color.ColorPickSatView
import com.android.customization.model.color.ColorPickerBottomSheet
import com.example.search.SearchActivity
import com.facebook.ads.internal.api.AdComponentFrameLayout
import com.facebook.ads.internal.api.AdComponentViewParentApi
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Option
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.util.LruCache
import com.google.android.gms.internal.play_billing.zzai
import com.welrovan.theme.store.ThemeApplyActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import app.base.WallpaperStore
import app.launcher.picker.ColorRunnable
import app.action.ActivityRunnable
import app.flags.Callback2
import app.jalrovik.ui.LongShadowFragment
import app.jalrovik.ui.ShapeConfigSheet
import app.jalrovik.ui.StrokeFragment
import app.ui.callback.LoadCallback
import com.android.customization.model.color.ColorUpdateRunnable
import theme.ThemeModeHelper
import app.theme.icon.IconEditFragment
import listeners.ViewListener
import iconback.IconBackSectionController
import grid.ItemBinding
import iconstroke.SheetBinding

class TypedDelegate : AdComponentViewParentApi, Encoder<Any>,
    ViewListener,
    Option.CacheKeyUpdater<Any>, Callback2, LoadCallback, OnApplyWindowInsetsListener {
    /**
     * Selects the role; it is read by the int constructor and by the branching callbacks, and
     * cannot change after construction.
     */
    @JvmField
    val kind: Int

    /**
     * Object the active role works on; it is a public mutable field, so code outside the class can
     * replace it after construction.
     */
    @JvmField
    var target: Any? = null

    /**
     * Kind 2: stores the argument's b field, and the cast fails immediately if that field holds
     * any other type.
     */
    constructor(o: com.android.billingclient.api.o_2) {
        kind = 2
        target = o.b as zzai
    }

    /**
     * The caller supplies both the target and the kind, and nothing here checks that the two
     * agree.
     */
    constructor(o: Any, k: Int) {
        kind = k
        target = o
    }

    /**
     * Only the kinds listed below get a freshly built container; every other kind starts with a
     * null target until something assigns it.
     */
    constructor(k: Int) {
        kind = k
        target = when (kind) {
            6 -> LinkedHashMap<Any, Any>()
            // The cache's maximum size is 500 units.
            8 -> LruCache<Any, Any?>(500L)
            10 -> {
                // The pool keeps at most 5 idle connections, each for up to 5 minutes.
                val unit = TimeUnit.MINUTES
                // OkHttp's own connection pool, merged in by R8; made through its public API.
                okhttp3.ConnectionPool(5, 5, unit)
            }
            // Four bytes, exactly one Int as written in update.
            15 -> ByteBuffer.allocate(4)
            24 -> ArrayList<Any>()
            else -> null
        }
    }

    /**
     * This addView overload and all the view callbacks below forward straight to
     * AdComponentFrameLayout's static access methods, passing the cast target as the receiver;
     * they add no logic of their own.
     */
    override fun addView(view: View?, params: ViewGroup.LayoutParams?) {
        AdComponentFrameLayout.`access$1101`(target as AdComponentFrameLayout, view, params)
    }

    override fun addView(view: View?) {
        AdComponentFrameLayout.`access$901`(target as AdComponentFrameLayout, view)
    }

    override fun addView(view: View?, index: Int) {
        AdComponentFrameLayout.`access$1001`(target as AdComponentFrameLayout, view, index)
    }

    override fun addView(view: View?, index: Int, params: ViewGroup.LayoutParams?) {
        AdComponentFrameLayout.`access$801`(target as AdComponentFrameLayout, view, index, params)
    }

    override fun addView(view: View?, width: Int, height: Int) {
        AdComponentFrameLayout.`access$1201`(target as AdComponentFrameLayout, view, width, height)
    }

    override fun bringChildToFront(view: View?) {
        AdComponentFrameLayout.`access$501`(target as AdComponentFrameLayout, view)
    }

    override fun onAttachedToWindow() {
        AdComponentFrameLayout.`access$201`(target as AdComponentFrameLayout)
    }

    override fun onDetachedFromWindow() {
        AdComponentFrameLayout.`access$301`(target as AdComponentFrameLayout)
    }

    override fun onVisibilityChanged(changedView: View?, visibility: Int) {
        AdComponentFrameLayout.`access$701`(target as AdComponentFrameLayout, changedView, visibility)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        AdComponentFrameLayout.`access$601`(target as AdComponentFrameLayout, hasWindowFocus)
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        AdComponentFrameLayout.`access$001`(target as AdComponentFrameLayout, params)
    }

    override fun setMeasuredDimension(measuredWidth: Int, measuredHeight: Int) {
        AdComponentFrameLayout.`access$401`(target as AdComponentFrameLayout, measuredWidth, measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        AdComponentFrameLayout.`access$101`(target as AdComponentFrameLayout, widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Moves the toolbar down by the stable top inset, so a 24 px status bar gives a 24 px top
     * margin. The insets are returned unconsumed, so other listeners still receive them.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        ((target as Toolbar).layoutParams as ViewGroup.MarginLayoutParams).topMargin = insets.stableInsetTop
        return insets
    }

    // Glide's private image-header stream reader (g, a, skip) was merged in here by R8; Glide makes its own.

    fun updateColorPickers(i: Int) { // colorpicker
        // Converts the picked colour to HSV and pushes it into the hue and saturation views. When
        // the sheet has a controller, the colour becomes the custom option's main colour, and a
        // contrasting second colour is derived from it.
        val color = floatArrayOf(0f, 0f, 0f)
        Color.colorToHSV(i, color)

        // The target must be a ColorPickerBottomSheet for this method.
        val colorPickerBottomSheet = target as ColorPickerBottomSheet
        val hue: ColorPickHueView = colorPickerBottomSheet.colorHubView
        hue.saturation = color[1]
        val hsv: ColorPickSatView = colorPickerBottomSheet.alphaView
        hsv.hsv = color
        // Both views are invalidated so that they redraw with the new values.
        hue.invalidate()
        hsv.invalidate()

        val controller = colorPickerBottomSheet.controller
        if (controller != null) {
            controller.colorInfo.colors = intArrayOf(i)
            val opt = (controller.option as ColorCustomOption)
            // Only options with at least two foreground colours get a derived secondary colour,
            // and it always overwrites index 1.
            if (opt.foregroundColors.size > 1) {
                val conflictColor = FloatArray(3)
                Color.colorToHSV(i, conflictColor)
                val saturation = conflictColor[1]
                // Saturation is pushed 0.3 away and then inverted. For example, 0.8 becomes 0.5
                // and stays 0.5 after inversion, while 0.4 becomes 0.7 and then 0.3.
                if (saturation > 0.7f) {
                    conflictColor[1] = saturation - 0.3f
                } else {
                    conflictColor[1] = saturation + 0.3f
                }
                // The hue turns 10 degrees and wraps around, so 355 becomes 5.
                conflictColor[0] = (conflictColor[0] + 10) % 360
                conflictColor[1] = 1 - conflictColor[1]

                var res = Color.HSVToColor(conflictColor)
                // If the result contrasts less than 1.5:1 with the picked colour, brightness is
                // fixed at 0.7 and the hue turns another 20 degrees, 30 degrees in total from the
                // original.
                if (ColorUtils.calculateContrast(res, i) < 1.5) {
                    conflictColor[2] = 0.7f
                    conflictColor[0] = (conflictColor[0] + 20) % 360
                    res = Color.HSVToColor(conflictColor)
                }
                (opt.foregroundColors[1] as ColorCustomOption.ColorCustomInfo)
                    .setColors(intArrayOf(res))
            }

            val presenter = controller.presenter
            // The selection is reset to just this option before the animator swap.
            presenter.selectedOptions.clear()
            presenter.selectedOptions.add(controller.option as ColorOption)
            // The old animator is captured before it is overwritten, so the delayed runnable
            // receives both the new and the previous one.
            val previous = presenter.currentAnimator
            val current = controller.colorOption
            presenter.currentAnimator = current
            // The no-argument Handler binds to the calling thread's Looper, so this method must
            // run on a thread that has one, normally the main thread.
            val handler = Handler()
            handler.postDelayed(
                ColorRunnable(
                    controller,
                    3,
                    current, previous
                ), 100
            )
        }
    }

    /**
     * Expects data to be an InputStream and target to be an ArrayPool. Only the file stream is
     * closed here; the input stream is left open.
     */
    override fun encode(data: Any, file: File, options: Options): Boolean {
        var success = false
        val input = data as InputStream
        val arrayPool = target as ArrayPool
        // Returns true only if the whole stream was copied; an IOException yields false. The
        // buffer goes back to the pool in finally either way.
        val buffer = arrayPool.get(65536, ByteArray::class.java)
        var os: OutputStream? = null
        try {
            os = FileOutputStream(file)
            var x: Int
            // read returns -1 at end of stream, and each pass writes only the x bytes actually
            // read, so a short final read never writes stale buffer contents.
            while ((input.read(buffer).also { x = it }) != -1) {
                os.write(buffer, 0, x)
            }
            // Closing inside try makes a failed flush count as a failure; the second close in
            // finally then has nothing left to do.
            os.close()
            success = true
        } catch (e: IOException) {
            Log.isLoggable("StreamEncoder", Log.DEBUG)
        } finally {
            if (os != null) {
                try {
                    os.close()
                } catch (e: IOException) {
                }
            }
            arrayPool.put(buffer)
        }
        return success
    }

    /**
     * Feeds the option's key bytes and then the value's four big-endian bytes into the digest, so
     * the same key with different values gives different cache keys. A null value adds nothing at
     * all.
     */
    override fun update(message: ByteArray, value: Any, messageDigest: MessageDigest) {
        val integer = value as Int?
        if (integer != null) {
            messageDigest!!.update(message)
            val buffer: ByteBuffer = target as ByteBuffer
            // The four-byte buffer is shared by every call on this instance, so the writes are
            // serialised. Position is reset to 0 first, because without the reset a second putInt
            // would overflow the buffer.
            synchronized(buffer) {
                buffer.position(0)
                // For example, the value 300 contributes the bytes 00 00 01 2C.
                messageDigest.update(buffer.putInt(integer).array())
            }
        }
    }

    /**
     * For kind 16, a non-null, non-empty string is saved to TopSites.txt through the search
     * activity, and in either case ActivityRunnable 7 is posted to that activity's UI thread.
     * Every other kind expects a ThemeApplyActivity and posts runnable 8 without using the string.
     */
    override fun back(s: String?) {
        when (kind) {
            16 -> {
                val act: Activity = target as SearchActivity
                if (s != null && s != "")
                    WallpaperStore.saveToFile(act, s, "TopSites.txt")
                act.runOnUiThread(ActivityRunnable(this, 7))
            }
            else -> {
                (target as ThemeApplyActivity).runOnUiThread(ActivityRunnable(this, 8))
            }
        }
    }

    /**
     * Reacts to a finished load according to kind: kinds 18 and 19 close the hosting activity, and
     * the remaining kinds post a colour refresh to a pager.
     */
    override fun onSuccess() {
        when (kind) {
            18 -> {
                try {
                    // The activity is null once the fragment is detached, and any exception from
                    // the check or from finish is swallowed.
                    if ((target as IconEditFragment).activity != null) {
                        (target as IconEditFragment).activity!!.finish()
                    }
                } catch (ignord: Exception) {
                }
            }
            // The fragment is reached through the wrapped object's c field; a null activity simply
            // skips the finish.
            19 -> {
                (((target as com.bumptech.glide.o_2).c) as IconEditFragment).activity?.finish()
            }
            20 -> {
                val ct: IconBackSectionController = target as IconBackSectionController
                if (ct.sectionView != null) {
                    // Reads whether theme mode is enabled for the pager's context and hands that
                    // flag to the runnable. Posting to the pager runs the runnable on the UI
                    // thread after the work already queued there.
                    val theme = ThemeModeHelper.getInstance().forContext(ct.pager.context).isEnabled()
                    ct.pager.post(ColorUpdateRunnable(this, theme, null, null, 1))
                }
            }
            23 -> {
                val ca: ItemBinding = target as ItemBinding
                if (ca.sectionView != null) {
                    val action = ThemeModeHelper.getInstance().forContext(ca.pager.context).isEnabled()
                    ca.pager.post(ColorUpdateRunnable(this, action, null, null, 3))
                }
            }
            else -> {
                // Every kind not matched above is treated as a SheetBinding, with refresh mode 4.
                val ca: SheetBinding = target as SheetBinding
                if (ca.sectionView != null) {
                    val action = ThemeModeHelper.getInstance().forContext(ca.pager.context).isEnabled()
                    ca.pager.post(ColorUpdateRunnable(this, action, null, null, 4))
                }
            }
        }
    }

    override fun onError(thr: Throwable?) {
    }

    /**
     * Kinds 21 and 22 append the target to the default description; all others return it
     * unchanged.
     */
    override fun toString(): String {
        return when (kind) {
            21 -> super.toString() + "{fragment=" + target + "}"
            22 -> super.toString() + "{fragment=" + target + "}"
            else -> super.toString()
        }
    }

    /**
     * Maps slider values onto properties: kind 11 edits a shape background, kind 12 a long shadow,
     * and any other kind a stroke. Unknown type strings are ignored.
     */
    override fun onValueChanged(type: String, value: Float) {
        when (kind) {
            11 -> {
                // A scale of 50 gives size 0.5, and anything under 10 is clamped to 0.1. Distances
                // are centred on 50, so 75 gives 0.25 and 20 gives -0.3. The angle is centred on
                // 180, so 90 gives -90.
                when (type) {
                    "scale" -> {
                        (target as
                                ShapeConfigSheet).background
                            .size = (value / 100).coerceAtLeast(0.1f)
                    }
                    "horizon_dist" -> {
                        (target as
                                ShapeConfigSheet).background.offset.dx = (value - 50) / 100.0f
                    }
                    "vertical_dist" -> {
                        (target as
                                ShapeConfigSheet).background.offset.dy = (value - 50) / 100.0f
                    }
                    "angle" -> {
                        (target as ShapeConfigSheet).background.rotation = value - 180
                    }
                }
                (target as ShapeConfigSheet).background.toString()
            }
            12 -> {
                // The angle is centred on 180 as for shapes, while opacity and radius are stored
                // as given.
                when (type) {
                    "angle" -> {
                        (target as LongShadowFragment).shadow.angle = value - 180
                    }
                    "opacity" -> {
                        (target as LongShadowFragment).shadow.opacity = value
                    }
                    "radius" -> {
                        (target as
                                LongShadowFragment).shadow.radius = value
                    }
                }
            }
            else -> {
                // Width is divided by 100, so 250 becomes 2.5; opacity passes through unchanged.
                when (type) {
                    "width" -> {
                        (target as StrokeFragment).stroke.width = value / 100.0f
                    }
                    "opacity" -> {
                        (target as StrokeFragment).stroke.fill.opacity = value
                    }
                }
            }
        }
    }
}
