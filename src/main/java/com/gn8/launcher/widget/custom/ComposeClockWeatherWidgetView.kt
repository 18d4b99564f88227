/*
 * Shows a composed clock-and-weather widget in one of two ways: setupView inflates a built-in
 * layout chosen by widgetType and tints it with a colour set drawn from the wallpaper palette,
 * while parseCfg turns the layer list of mClockFreeStyleBean into child views. setAppWidget reads
 * the stored type into updateType, which seeds the colour picker when it is empty and launches the
 * build on a main-thread scope whose job is cancelled on detach. parseCfg records its children,
 * tagged with their data, in childs so onMeasure can size and place them by fractional position.
 * Tinted, stacked bitmaps become dials and hands through API 31 setters or reflection.
 */
package com.gn8.launcher.widget.custom

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.BatteryManager
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AnalogClock
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextClock
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.children

import app.launcher.picker.BitmapColorUtils
import app.launcher.picker.FreeStyleShape
import app.launcher.picker.IconBackProvider
import app.launcher.picker.ShapePoint

import com.gn8.launcher.Launcher
import com.gn8.launcher.databinding.ClockFreeStyleTextClockLayoutBinding
import com.gn8.launcher.databinding.CustomTextClockLayoutBinding
import com.gn8.launcher.databinding.CustomWidgetImageViewChildBinding
import com.gn8.launcher.databinding.CustomWidgetMarqueeTextViewChildBinding
import com.gn8.launcher.databinding.CustomWidgetShapeImageViewChildBinding
import com.gn8.launcher.databinding.CustomWidgetTextClockChildBinding
import com.gn8.launcher.databinding.CustomWidgetTextViewChildBinding
import com.gn8.launcher.databinding.LibClockWidgetLayoutBinding
import com.gn8.launcher.widget.custom.freestyle.FreeStyleWrapView
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import com.android.wallpaper.util.ColorSubScheme
import com.lib.request.PrefUtils
import com.weather.widget.CustomInspectLiuDigitalClock
import com.weather.widget.LiuDigtalClock
import com.weather.widget.ParallaxLayout

import com.midelor.freestyle.FreeStyleWidgetView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.flags.RandomItemPicker
import app.flags.StringIntMap
import app.flags.UiUtils

import weather.forecast.WallpaperPaletteHelper

import java.io.File
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Calendar

import launcher.launcher.note.R

class ComposeClockWeatherWidgetView
 @JvmOverloads
 constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) :
    BasicWidget(context, attrs, defStyle) {
    internal val TAG = "ComposeWidget"
    // Starts as "compose_clock_2" and is changed only through updateType, where a null type is
    // stored as "". setupView picks its layout from this value, and setupFreeStyleView adds a
    // shape only for "compose_clock_3" and "compose_clock_4".
    var widgetType = "compose_clock_2"
        private set

    // Set by setupView from R.id.clock_view, so it is null when the inflated layout has no view
    // with that id; parseCfg does not update it.
    internal var clockView: View? = null
    // The weather view of a built-in layout, when it has one; setupView turns off its automatic
    // colour mode and enables live weather icons on it.
    private var weatherView: LiuDigtalClock? = null
    private var batteryView: View? = null
    // Set by parseCfg when it builds a "free_style" layer, and reset to null at the start of every
    // parseCfg call.
    var freeStyleWidgetView: FreeStyleWidgetView? = null
        private set
    // Found by setupView under R.id.freestyle_view; setupFreeStyleView does nothing while it is
    // null.
    var freeStyleWrapView: FreeStyleWrapView? = null
        private set
    // The layered configuration that parseCfg builds from; set it through setMClockFreeStyleBean
    // before calling parseCfg. Its name is used to locate the style's files for every layer type.
    internal var mClockFreeStyleBean: ComposeWidgetBean? = null
    // Created on first use. updateType fills its item list from wallpaperColorSets when the list
    // is empty, and getColorSet draws one set from it.
    private val iconColorRepository: RandomItemPicker by lazy {
        RandomItemPicker.pool.instance
    }

    // Registered with the context in onAttachedToWindow and unregistered in onDetachedFromWindow.
    private val batteryReceiver = BatteryReceiver(this)

    fun getClockView(): View? = clockView

    // Only stores the bean; nothing is rebuilt until parseCfg runs.
    fun setMClockFreeStyleBean(mClockFreeStyleBean: ComposeWidgetBean?) {
        this.mClockFreeStyleBean = mClockFreeStyleBean
    }

    // True when either free-style view is present: the one parseCfg creates for a "free_style"
    // layer or the wrap view found in a built-in layout.
    fun containerFreeStyleView(): Boolean {
        return freeStyleWidgetView != null || freeStyleWrapView != null
    }

    // The colour set chosen for the current attachment. getColorSet fills it lazily and
    // onDetachedFromWindow clears it, so a re-attached widget may be tinted with a different set.
    private var currentColorSet: StringIntMap? = null

    companion object{
        /**
         * Passed as the second argument of the WidgetClickHandler that setupView puts on the clock
         * view.
         */
        const val defaultValue = 0
        /**
         * Returns a tinted ARGB_8888 copy and leaves the input bitmap untouched. The SRC_ATOP
         * filter keeps each pixel's alpha and, for an opaque color, replaces its colour; the
         * tinted pixels are drawn over the untinted copy, so opaque pixels become color exactly
         * while partly transparent edges mix with their original colour and come out a little more
         * opaque.
         */
        private fun applyColorToBitmap(
            bitmap: Bitmap,
            color: Int
        ): Bitmap {
            val mutableBitmap =
                bitmap.copy(Bitmap.Config.ARGB_8888, true)
            val canvas = Canvas(mutableBitmap)
            val paint = Paint() // Create a new Paint object
            paint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            canvas.drawBitmap(bitmap, 0f, 0f, paint)
            return mutableBitmap
        }
    }

    // The first call takes a random set from the picker and later calls return the same one until
    // the view is detached. A null result is not cached, so the next call picks again.
    private fun getColorSet(): StringIntMap? {
        if (currentColorSet == null) {
            currentColorSet = iconColorRepository.pickRandom()
        }
        return currentColorSet
    }

    // Parent job of every coroutine launched through getViewScope; cancelling it in
    // onDetachedFromWindow cancels them together.
    private var viewJob: Job? = null
    // Reuses viewJob while it is active and creates a new Job when it is missing, cancelled or
    // completed, so work can start again after a detach. Each call builds a fresh CoroutineScope
    // on Dispatchers.Main around that job; launched blocks are dispatched rather than run inside
    // the caller, so they start after the current main-thread task returns.
    private fun getViewScope(): CoroutineScope {
        viewJob?.apply {
            if (!isActive) {
                viewJob = Job()
            }
        } ?: run {
            viewJob = Job()
        }
        return CoroutineScope(Dispatchers.Main + viewJob!!)
    }

    @SuppressLint("WrongConstant")
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        try {
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering also delivers the
            // current battery state at once. RECEIVER_NOT_EXPORTED keeps other apps from sending
            // to this receiver; a Throwable from registration is swallowed and the widget then
            // gets no battery updates.
            ContextCompat.registerReceiver(
                context,
                batteryReceiver,
                IntentFilter(Intent.ACTION_BATTERY_CHANGED),
                Context.RECEIVER_NOT_EXPORTED
            )
        } catch (e: Throwable) {
        }
    }

    // Unregisters the battery receiver, cancels the coroutines started through getViewScope and
    // forgets the colour set, so the next attach starts with a fresh job and a fresh pick.
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        context.unregisterReceiver(batteryReceiver)
        viewJob?.cancel()
        viewJob = null
        currentColorSet = null
    }

    override fun updateType(type: String?) {
        // A null type becomes "", which setupView handles in its default branch. setupView, or
        // refreshType for a downloaded style, is launched on the view scope rather than run inline;
        // the wallpaper's colour sets are posted to the picker before it.
        widgetType = type ?: ""
        // The picker is seeded only when it holds no items, so a list already in it is kept even
        // if the wallpaper palette has changed since. An empty or missing palette leaves it empty,
        // and the next updateType call tries again.
        if ((iconColorRepository.items.value as List<*>?).isNullOrEmpty()) {
            iconColorRepository.setItems(wallpaperColorSets())
        }
        getViewScope().launch {
            if (ComposeClockWeatherReqUtil.INTERNAL_COMPOSE.contains(widgetType) || widgetType.isEmpty()) setupView() else refreshType()
        }
    }

    /** One colour set (surface, primary, second: tones of its hue) for each swatch of the wallpaper's palette. */
    private fun wallpaperColorSets(): ArrayList<StringIntMap> = WallpaperPaletteHelper.getInstance().getPalette(context)
        ?.swatches.orEmpty().mapTo(ArrayList()) {
            // tone(n) gives shades of the swatch's hue; the three keys written here are the ones
            // the colour methods below read with getOrDefault, falling back to fixed colours when
            // a key is absent.
            val tones = ColorSubScheme.fromColor(it.rgb)
            StringIntMap(hashMapOf("surface" to tones.tone(90), "primary" to tones.tone(50), "second" to tones.tone(30)))
        }

    // Looks up a drawable resource by name, rasterises it with toBitmap and tints the whole bitmap
    // with color. A name with no drawable gives identifier 0 and the result is null. The return
    // inside runCatching leaves this function directly, so getOrNull only matters when a lookup,
    // rasterisation or tint throws, which also yields null.
    private fun loadSingleLayerDial(s1: String, color: Int): Drawable? {
        return runCatching {
            val resId = context.resources.getIdentifier(s1, "drawable", context.packageName)
            return if (resId != 0) {
                val drawable = ContextCompat.getDrawable(context, resId)
                val bitmap = drawable?.let { toBitmap(it) }
                bitmap?.let {
                    BitmapDrawable(
                        context.resources,
                        applyColorToBitmap(it, color)
                    )
                }
            } else {
                null
            }
        }.getOrNull()
    }

    // Builds one drawable from numbered layer resources: the colour at index i tints the resource
    // named s1_(i+1). With s1 "clock_dial" and colours [dial, dot], clock_dial_1 is tinted dial
    // and clock_dial_2 is tinted dot, then mergeBitmaps stacks them with _1 at the bottom. Missing
    // layers are dropped, so one existing layer still gives a dial; null comes back when no layer
    // exists or something throws.
    private fun loadLayeredDial(s1: String, list: List<Int>): Drawable? = runCatching {
        val list1: List<Bitmap> = list
            .mapIndexed { index, c ->
                context.resources.getIdentifier(
                    "${s1}_${index + 1}",
                    "drawable",
                    context.packageName
                ).let { resId ->
                    if (resId != 0) {
                        ContextCompat.getDrawable(context, resId)?.let { drawable ->
                            toBitmap(drawable)?.let {
                                applyColorToBitmap(it, c)
                            }
                        }
                    } else {
                        null
                    }
                }
            }
            .filterNotNull()

        if (list1.isNotEmpty()) {
            mergeBitmaps(list1)?.let { BitmapDrawable(context.resources, it) }
        } else {
            null
        }
    }.getOrNull()

    // A BitmapDrawable hands back its own bitmap; applyColorToBitmap copies before drawing, so
    // tinting does not alter it. Other drawables are drawn onto a new ARGB_8888 bitmap at their
    // intrinsic size, and a size of zero or less, such as the -1 a ColorDrawable reports, becomes
    // 1 pixel.
    private fun toBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }
        val bitmap = Bitmap.createBitmap(
            if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 1,
            if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 1,
            Bitmap.Config.ARGB_8888
        )
        // Marks the bitmap with the display density so a BitmapDrawable created with the same
        // resources keeps it at its pixel size.
        bitmap.density = context.resources.displayMetrics.densityDpi
        val canvas = Canvas(bitmap)
        // Bounds must be set before draw; the drawable is stretched over the whole canvas.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    // Stacks layers in list order, later over earlier, each drawn from the top-left corner onto a
    // canvas as wide as the widest layer and as tall as the tallest. Layers of 200x200 and 180x220
    // give a 200x220 bitmap in which columns 180 to 199 show only the first layer. Null entries
    // count as size 0 and are not drawn.
    private fun mergeBitmaps(list: List<Bitmap?>): Bitmap? {
        if (list.isEmpty()) return null
        val max = list.maxOf { it?.width ?: 0 }
        val max1 = list.maxOf { it?.height ?: 0 }
        val createBitmap = Bitmap.createBitmap(max, max1, Bitmap.Config.ARGB_8888).also {
            // Takes the first layer's density, or the display density when the first entry is
            // null.
            it.density = list.firstOrNull()?.density ?: context.resources.displayMetrics.densityDpi
        }
        val canvas = Canvas(createBitmap)
        list.forEach {
            if (null != it) {
                canvas.drawBitmap(it, 0f, 0f, null)
            }
        }
        return createBitmap
    }

    // Children built by parseCfg, each tagged with the layer data or ViewInfo it came from;
    // onMeasure walks this list to size and place them. parseCfg clears it before rebuilding.
    private val childs = ArrayList<View>()
    // Hands the view to parseViewInfoAsync as TextView, ImageView and ShapeableImageView casts,
    // whichever apply; a ShapeableImageView is also an ImageView, so it arrives in both. The work
    // is launched on the view scope, so the content appears after this returns and is dropped if
    // the view is detached first.
    private fun parseViewInfo(info: ViewInfo, view: View, file: File) {
        val textView: TextView? = view as? TextView
        val imageView: ImageView? = view as? ImageView
        val shapeImageView: ShapeableImageView? = view as? ShapeableImageView

        getViewScope().launch {
            parseViewInfoAsync(
                textView,
                info,
                file,
                this@ComposeClockWeatherWidgetView,
                shapeImageView,
                imageView
            )
        }
    }

    // On API 31 and above the dial goes through setDial: null restores the default dial from
    // LockerUtils, a BitmapDrawable is wrapped as an Icon, and other drawable types are ignored.
    // Below 31 the private mDial field is written by reflection with whatever drawable is given,
    // null included; an Exception there is printed and otherwise ignored.
    internal fun setAnalogClockDail(clock: AnalogClock, drawable: Drawable?) {
        if (UiUtils.isApi31) {
            if (drawable == null) {
                clock.setDial(com.gn8.launcher.locker.LockerUtils.getDefaultDialIcon(getContext()))
            } else if (drawable is BitmapDrawable) {
                clock.setDial(Icon.createWithBitmap(drawable.bitmap))
            }
        } else {
            try {
                val declaredField = AnalogClock::class.java.getDeclaredField("mDial")
                declaredField.isAccessible = true
                declaredField[clock] = drawable
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Same split as the dial setter, except that on API 31 and above only a BitmapDrawable changes
    // the hand; null or other drawables leave it as it was. Below 31 any drawable, including the
    // ColorDrawable applyClockColors passes, is written into mHourHand.
    internal fun setAnalogClockHour(clock: AnalogClock, drawable: Drawable?) {
        if (UiUtils.isApi31) {
            if (drawable is BitmapDrawable) {
                clock.setHourHand(Icon.createWithBitmap(drawable.bitmap))
            }
        } else {
            try {
                val field = AnalogClock::class.java.getDeclaredField("mHourHand")
                field.isAccessible = true
                field.set(clock, drawable)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Works like setAnalogClockHour, with setMinuteHand and the mMinuteHand field.
    internal fun setAnalogClockMinute(clock: AnalogClock, drawable: Drawable?) {
        if (UiUtils.isApi31) {
            if (drawable is BitmapDrawable) {
                clock.setMinuteHand(Icon.createWithBitmap(drawable.bitmap))
            }
        } else {
            try {
                val field = AnalogClock::class.java.getDeclaredField("mMinuteHand")
                field.isAccessible = true
                field.set(clock, drawable)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Unlike the hour and minute setters, null removes the second hand on API 31 and above; below
    // 31 it is written into mSecondHand like any other drawable.
    internal fun setAnalogClockSecond(clock: AnalogClock, drawable: Drawable?) {
        if (UiUtils.isApi31) {
            if (drawable == null) {
                clock.setSecondHand(null)
            } else if (drawable is BitmapDrawable) {
                clock.setSecondHand(Icon.createWithBitmap(drawable.bitmap))
            }
        } else {
            try {
                val field = AnalogClock::class.java.getDeclaredField("mSecondHand")
                field.isAccessible = true
                field.set(clock, drawable)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // The dial and hand setters in receiver form, as the clock styles call them.
    private fun AnalogClock.setAnalogClockDail(drawable: Drawable?) = setAnalogClockDail(this, drawable)
    private fun AnalogClock.setAnalogClockHour(drawable: Drawable?) = setAnalogClockHour(this, drawable)
    private fun AnalogClock.setAnalogClockMinute(drawable: Drawable?) = setAnalogClockMinute(this, drawable)
    private fun AnalogClock.setAnalogClockSecond(drawable: Drawable?) = setAnalogClockSecond(this, drawable)

    // Tints a built-in clock: the two-layer clock_dial resource tinted with surface and primary
    // goes to R.id.clock_view, the three hands become a plain ColorDrawable of second, and
    // clock_decor_dial tinted with second goes to R.id.clock_view_dial. getOrDefault takes the
    // fallback first and the key second, so a set without "surface" gives a white dial layer.
    // Bitmaps load on Dispatchers.IO; views are touched back on the caller's dispatcher, the main
    // thread when launched from getViewScope.
    private suspend fun applyClockColors(view: ComposeClockWeatherWidgetView, colorSet: StringIntMap) {
        val colorDail = colorSet.getOrDefault(Color.WHITE, "surface")
        val colorDot = colorSet.getOrDefault(Color.parseColor("#6984C0"), "primary")
        val colorHand = colorSet.getOrDefault(Color.parseColor("#8e5425"), "second")
        withContext(Dispatchers.IO) {
            view.loadLayeredDial("clock_dial", listOf(colorDail, colorDot))
        }?.let {
            view.findViewById<AnalogClock>(R.id.clock_view)?.let { clock ->
                setAnalogClockDail(clock, it)
            }
        }
        // On API 31 and above the hand setters ignore a ColorDrawable, so these three calls change
        // the hands only below 31.
        view.findViewById<AnalogClock>(R.id.clock_view)?.let { clock ->
            val handDrawable = ColorDrawable(colorHand)
            setAnalogClockHour(clock, handDrawable)
            setAnalogClockMinute(clock, handDrawable)
            setAnalogClockSecond(clock, handDrawable)
        }

        withContext(Dispatchers.IO) {
            view.loadSingleLayerDial("clock_decor_dial", colorHand)
        }?.let {
            view.findViewById<AnalogClock>(R.id.clock_view_dial)?.let { clock ->
                setAnalogClockDail(clock, it)
            }
        }
    }

    // Text over the surface-coloured area takes black or white by the surface colour's luminance,
    // and the week views take the same choice by the primary colour. Fallback colours apply when
    // the set lacks a key, and views missing from the layout are skipped.
    private fun applyTextColors(view: ComposeClockWeatherWidgetView, colorSet: StringIntMap) {
        val color_1 = colorSet.getOrDefault(Color.parseColor("#D6DFF0"), "surface")
        val textColor_1 = getAdaptiveTextColor(color_1)
        view.findViewById<TextClock>(R.id.digital_clock_time)?.setTextColor(textColor_1)
        view.findViewById<TextClock>(R.id.digital_clock_calendar)?.setTextColor(textColor_1)
        view.findViewById<TextView>(R.id.digital_clock_temperature)?.setTextColor(textColor_1)
        view.findViewById<ImageView>(R.id.digital_clock_weather)?.setColorFilter(textColor_1)

        val colorHand = colorSet.getOrDefault(Color.parseColor("#6984C0"), "primary")
        val textColor_2 = getAdaptiveTextColor(colorHand)
        view.findViewById<TextClock>(R.id.digital_week_time)?.setTextColor(textColor_2)
        view.findViewById<TextView>(R.id.digital_week_wk)?.setTextColor(textColor_2)
    }

    // Module-visible form that applies the text colours to this view.
    internal fun applyTextColors(colorSet: StringIntMap) = applyTextColors(this, colorSet)

    // Lets the colour code write color.getAdaptiveTextColor().
    private fun Int.getAdaptiveTextColor() = getAdaptiveTextColor(this)

    /** The two-colour dial of the metal style (compose_clock_3). */
    internal fun layeredDial(surfaceColor: Int, primaryColor: Int): Drawable? =
        loadLayeredDial("compose_metal_love_clock_dial", listOf(surfaceColor, primaryColor))

    // Picks the text colour with more contrast by relative luminance: #D6DFF0 has luminance about
    // 0.73 and gets black, #6984C0 about 0.23 and gets white. A luminance of exactly 0.5 gets
    // white.
    internal fun getAdaptiveTextColor(i: Int): Int {
        return if (ColorUtils.calculateLuminance(i) > 0.5) Color.BLACK else Color.WHITE
    }

    // Stores the id, then updateType reads the stored type and launches the rebuild.
    // setupFreeStyleView runs at once, before the launched setupView inflates the new layout, so
    // here it works on whatever wrap view is already held; setupView calls it again after
    // inflating.
    override fun setAppWidget(widgetId: Int) {
        super.setAppWidget(widgetId)
        this.widgetId = widgetId
        updateType(ColorWidgetBean.getWidgetType(context, widgetId))
        setupFreeStyleView()
    }

    // Rebuilds a built-in style from scratch: removes all children, inflates the layout for
    // widgetType, then looks up optional views by id and wires clicks, battery level, a seven-day
    // strip, week number, frame and free-style shape. Lookups give nullable results, so a layout
    // may leave these views out. Colour tinting and font setup run in coroutines launched here and
    // finish after this returns.
    internal fun setupView() {
        removeAllViews()

        // Every branch except compose_clock_4 launches applyClockColors with the current set;
        // compose_clock_4 is tinted by applyTextColors at the end of this method instead. Types
        // not listed, including the "" a null type becomes, use the compose_clock_2 layout.
        when (widgetType) {
            "compose_clock_1" -> {
                LayoutInflater.from(context).inflate(R.layout.compose_clock_weather_layout, this)
                getColorSet()?.let { colorSet ->
                    getViewScope().launch {
                        applyClockColors(this@ComposeClockWeatherWidgetView, colorSet)
                    }
                }
            }

            "compose_clock_2" -> {
                LayoutInflater.from(context).inflate(R.layout.compose_love_clock_weather_layout, this)
                getColorSet()?.let { colorSet ->
                    getViewScope().launch {
                        applyClockColors(this@ComposeClockWeatherWidgetView, colorSet)
                    }
                }
            }

            "compose_clock_3" -> {
                LayoutInflater.from(context).inflate(R.layout.compose_metal_love_layout, this)
                getColorSet()?.let { colorSet ->
                    getViewScope().launch {
                        applyClockColors(this@ComposeClockWeatherWidgetView, colorSet)
                    }
                }
            }

            "compose_clock_4" -> {
                LayoutInflater.from(context).inflate(R.layout.compose_purple_love_layout, this)
            }

            "compose_clock_5" -> {
                LayoutInflater.from(context).inflate(R.layout.compose_red_love_photo_layout, this)
                getColorSet()?.let { colorSet ->
                    getViewScope().launch {
                        applyClockColors(this@ComposeClockWeatherWidgetView, colorSet)
                    }
                }
            }

            "compose_clock_6" -> {
                LayoutInflater.from(context).inflate(R.layout.compose_pink_nest_love_layout, this)
                getColorSet()?.let { colorSet ->
                    getViewScope().launch {
                        applyClockColors(this@ComposeClockWeatherWidgetView, colorSet)
                    }
                }
            }

            else -> {
                LayoutInflater.from(context).inflate(R.layout.compose_love_clock_weather_layout, this)
                getColorSet()?.let { colorSet ->
                    getViewScope().launch {
                        applyClockColors(this@ComposeClockWeatherWidgetView, colorSet)
                    }
                }
            }
        }

        weatherView = findViewById(R.id.weather_view)
        batteryView = findViewById(R.id.battery_view)

        freeStyleWrapView = findViewById(R.id.freestyle_view)
        clockView = findViewById(R.id.clock_view)
        clockView?.setOnClickListener(
            WidgetClickHandler(
                this,
                defaultValue
            )
        )
        // Launched after inflation, so setupFontFace sees the views of the new layout.
        getViewScope().launch {
            setupFontFace()
        }
        // The weather view is given fixed colours rather than choosing its own colour mode, and
        // shows live weather icons.
        weatherView?.setWeatherColorModeIsAuto(false)
        weatherView?.userLiveWeatherIcon = true

        val view_1 = findViewById<ImageView>(R.id.digital_clock_weather)
        val view_2 = findViewById<View>(R.id.digital_clock_temperature)
        view_1?.setOnClickListener(SettingsClickHandler(this@ComposeClockWeatherWidgetView, 0))
        view_2?.setOnClickListener(ClockWeatherClickListener(this@ComposeClockWeatherWidgetView, 1))

        // battery
        val levelTv = findViewById<TextView>(R.id.battery_level)
        val iv = findViewById<ImageView>(R.id.battery_iv)
        // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED returns its last
        // broadcast without registering anything, which gives the level once at build time; later
        // changes come through batteryReceiver. The result is an Intent despite its name, and may
        // be null.
        val intentFilter = ContextCompat.registerReceiver(
            context,
            null,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED),
            Context.RECEIVER_NOT_EXPORTED
        )
        // EXTRA_LEVEL falls back to 100 when absent, and the value is shown directly as a
        // percentage.
        intentFilter?.getIntExtra(BatteryManager.EXTRA_LEVEL, 100)?.let {
            levelTv?.text = "$it%"

            if (null != iv) {
                // ClipDrawable levels run from 0 to 10000, so a level of 42 becomes 4200 and shows
                // 42% of the battery image.
                if (iv.drawable is ClipDrawable) {
                    (iv.drawable as ClipDrawable).level = it * 100
                }
            }
        }

        val calendarWeekView = findViewById<ViewGroup>(R.id.calendar_week_view)
        val calendarDayView = findViewById<ViewGroup>(R.id.calendar_day_view)
        // Indexed by Calendar.DAY_OF_WEEK, which runs from 1 (Sunday) to 7 (Saturday); index 0
        // only pads the array so those values index it directly.
        val weekDates = arrayOf("", "S", "M", "T", "W", "T", "F", "S")

        if (null != calendarWeekView && null != calendarDayView) {
            // Starts three days back, so the seven cells cover three days before today, today and
            // three days after, with today at index 3.
            val currentTimeMillis = System.currentTimeMillis() - 3600000 * 24 * 3L

            val decimalFormat = DecimalFormat("00")
            repeat(7) {
                // 将时间戳转换为 Calendar 对象
                val calendar = Calendar.getInstance().apply {
                    // it = 0 is three days ago, it = 3 is now and it = 6 is three days ahead;
                    // stepping by whole days of milliseconds keeps the time of day.
                    timeInMillis = currentTimeMillis + it * 24 * 3600 * 1000L
                }
                // getChildAt returns null past the last child, which the type check skips, so a
                // strip with fewer than seven cells fills the cells it has.
                val weekTv = calendarWeekView.getChildAt(it)
                if (weekTv is TextView) {
                    weekTv.text = weekDates[calendar[Calendar.DAY_OF_WEEK]]
                    // Today's initial, at index 3, is underlined across its whole text.
                    if (it == 3) {
                        val spannableString = SpannableString(weekTv.text)
                        spannableString.setSpan(UnderlineSpan(), 0, weekTv.text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        weekTv.text = spannableString
                    }
                }

                val dayTv = calendarDayView.getChildAt(it)
                if (dayTv is TextView) {
                    // The "00" pattern pads single digits, so the 5th shows as "05".
                    dayTv.text = decimalFormat.format(calendar[Calendar.DAY_OF_MONTH])

                    if (it == 3) {
                        val spannableString = SpannableString(dayTv.text)
                        spannableString.setSpan(UnderlineSpan(), 0, dayTv.text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        dayTv.text = spannableString
                    }
                }
            }
        }

        // Integer week of year: days 1 to 7 give week 1, day 8 gives week 2, day 100 gives 99 / 7
        // + 1 = 15, and the last days of the year stay in week 52.
        findViewById<TextView>(R.id.digital_week_wk)?.text = "Week ${((Calendar.getInstance()[Calendar.DAY_OF_YEAR] - 1) / 7 + 1).coerceAtMost(52)}/52"

        // The frame image opens ClockWeatherClickListener with 0; setupFrameView is launched with
        // it even when the layout has no frame view and it is null.
        val frameIv = findViewById<ImageView>(R.id.frame_iv)
        frameIv?.setOnClickListener(ClockWeatherClickListener(this@ComposeClockWeatherWidgetView, 0))
        getViewScope().launch {
            setupFrameView(frameIv, this@ComposeClockWeatherWidgetView)
        }
        // Runs after freeStyleWrapView was looked up above, so the new layout's wrap view gets the
        // widget id and shape.
        setupFreeStyleView()

        // compose_clock_4 gets text colours instead of dial colours; the colour set is fetched
        // inside the coroutine, which runs after this method returns.
        if (widgetType == "compose_clock_4") {
            getViewScope().launch {
                getColorSet()?.let { colorSet ->
                    applyTextColors(this@ComposeClockWeatherWidgetView, colorSet)
                }
            }
        }
    }

    // Configures the wrap view of a built-in layout: passes it the widget id, makes its free-style
    // view editable and, for compose_clock_3 and compose_clock_4, adds a shape built from a fixed
    // point list, a background drawable and an IconBackProvider loaded for the style. Other types
    // get no shape. Each call adds another shape to the free-style view.
    private fun setupFreeStyleView() {
        freeStyleWrapView?.let { wrapView ->
            wrapView.setAppWidget(widgetId)
            wrapView.freeStyleWidgetView?.isEditable = true

            if (widgetType == "compose_clock_3") {
                val shape = FreeStyleShape(
                    context, listOf(
                        ShapePoint(0.1440F, 0.7525F),
                        ShapePoint(0.3834F, 0.8835F),
                        ShapePoint(0.6166F, 0.8845F),
                        ShapePoint(0.8560F, 0.7525F)
                    ), R.drawable.compose_metal_love_shape_bg, 0x4
                )
                // The provider is loaded with its style key and attached to the shape before the
                // shape is added.
                val provider = IconBackProvider(context)
                provider.load(context, "metal")
                shape.backProvider = provider
                wrapView.freeStyleWidgetView?.addShape(shape)
            } else if (widgetType == "compose_clock_4") {
                val shape = FreeStyleShape(
                    context, listOf(
                        ShapePoint(0.2810F, 0.1627F),
                        ShapePoint(0.1842F, 0.3092F),
                        ShapePoint(0.4786F, 0.7166F),
                        ShapePoint(0.6427F, 0.7879F),
                        ShapePoint(0.7933F, 0.6642F)
                    ), R.drawable.compse_purple_love_shape_bg, 0x4
                )
                val provider = IconBackProvider(context)
                provider.load(context, "purple_love")
                shape.backProvider = provider
                wrapView.freeStyleWidgetView?.addShape(shape)
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

    }

    // After the normal measurement, rewrites the layout params of the views in childs from the
    // fractional position in their tags and remeasures them with EXACTLY specs. Layer positions
    // are taken against this view's spec sizes, ViewInfo positions against the parent's measured
    // size. Views with other tags, or with no position, keep what super measured.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // 根据子 View 的位置信息重新计算大小和位置
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The sizes come straight from the specs, whatever their mode, rather than from this
        // view's measured size.
        val height = MeasureSpec.getSize(heightMeasureSpec)
        childs.forEach {
            if (it.tag is ComposeLayerBean) {
                val data = it.tag as ComposeLayerBean
                data.position?.apply {
                    // Size is a fraction of this view: a 400-pixel-wide widget with position width
                    // 0.5 gives a 200-pixel layer.
                    val wr = width * this.width
                    val hr = height * this.height
                    // 设置子 View 的大小

                    it.layoutParams.width = wr.toInt()
                    it.layoutParams.height = hr.toInt()

                    // 设置子 View 的位置
                    val leftMargin = (1 - this.width) * width * x
                    // x and y place the layer within the space left over: with width 0.5 on 400
                    // pixels and x 0.5, leftMargin = (1 - 0.5) * 400 * 0.5 = 100, which centres
                    // it; x 0 keeps it at the left edge and x 1 puts it against the right.
                    val topMargin = (1 - this.height) * height * y
                    (it.layoutParams as MarginLayoutParams).leftMargin = leftMargin.toInt()
                    (it.layoutParams as MarginLayoutParams).topMargin = topMargin.toInt()

                    // 测量子 View
                    it.measure(
                        MeasureSpec.makeMeasureSpec(
                            it.layoutParams.width,
                            MeasureSpec.EXACTLY
                        ),
                        MeasureSpec.makeMeasureSpec(
                            it.layoutParams.height,
                            MeasureSpec.EXACTLY
                        )
                    )
                    // Children of a ParallaxLayout layer are placed inside it by the same rule,
                    // against the width and height just given to the layer: a 200-pixel layer with
                    // a child of width 0.25 and x 1 gives a 50-pixel child with leftMargin 150.
                    // Children without a ViewInfo position are skipped.
                    if (it is ParallaxLayout) {
                        it.children.forEach child@{ viewInfo ->
                            val info = viewInfo.tag
                            if (info !is ViewInfo || info.position == null) {
                                return@child
                            }
                            val params = viewInfo.layoutParams as MarginLayoutParams

                            // 设置子 View 的大小
                            val widthRatio = (it).layoutParams.width * info.position!!.width
                            val heightRatio = (it).layoutParams.height * info.position!!.height
                            params.width = widthRatio.toInt()
                            params.height = heightRatio.toInt()

                            // 设置子 View 的位置
                            val marginWidth = ((it).layoutParams.width - params.width) * info.position!!.x
                            val marginHeight = ((it).layoutParams.height - params.height) * info.position!!.y
                            params.leftMargin = marginWidth.toInt()
                            params.topMargin = marginHeight.toInt()

                            // 测量子 View
                            viewInfo.measure(
                                MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                            )
                        }
                    }

                }
            } else if (it.tag is ViewInfo) {
                val info = it.tag as ViewInfo
                if (null == info.position) {
                    return@forEach
                }
                val parentWidth = (it.parent as View).measuredWidth
                val parentHeight = (it.parent as View).measuredHeight
                // 设置子 View 的大小
                if (info.position!!.width > 0 && info.position!!.height > 0) {
                    val widthRatio = parentWidth * info.position!!.width
                    val heightRatio = parentHeight * info.position!!.height
                    it.layoutParams.width = widthRatio.toInt()
                    it.layoutParams.height = heightRatio.toInt()
                }
                // Inside a ConstraintLayout the view is pinned to all four parent edges and placed
                // by bias, with percent sizes applied when they lie in (0, 1]; in other parents
                // the same margin formula as for layers is used.
                if (it.parent is ConstraintLayout) {
                    (it.layoutParams as ConstraintLayout.LayoutParams).apply {
                        this.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        this.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        this.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        this.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        this.verticalBias = info.position!!.y
                        this.horizontalBias = info.position!!.x
                        if (info.position!!.width > 0.0 && info.position!!.width <= 1.0) {
                            this.matchConstraintPercentWidth = info.position!!.width.toFloat()
                        }
                        if (info.position!!.height > 0.0 && info.position!!.height <= 1.0) {
                            this.matchConstraintPercentHeight = info.position!!.height.toFloat()
                        }
                    }
                } else {
                    val marginWidth = (1 - info.position!!.width) * parentWidth * info.position!!.x
                    (it.layoutParams as MarginLayoutParams).leftMargin = marginWidth.toInt()
                    val marginHeight = (1 - info.position!!.height) * parentHeight * info.position!!.y
                    (it.layoutParams as MarginLayoutParams).topMargin = marginHeight.toInt()
                }

                // A positive width is measured exactly at the computed size; zero or a negative
                // constant such as MATCH_PARENT or WRAP_CONTENT is measured unconstrained so the
                // view reports its own size.
                if (it.layoutParams.width > 0) {
                    it.measure(
                        MeasureSpec.makeMeasureSpec(it.layoutParams.width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(it.layoutParams.height, MeasureSpec.EXACTLY)
                    )
                } else {
                    it.measure(
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    )
                }
            }
        }
    }

    // Drops the launcher's reference to a custom clock widget when the context is a Launcher, then
    // runs onPhotoSelectWork on Dispatchers.IO inside the view scope, so a detach cancels it.
    fun onPhotoSelect(uri: Uri) {
        if(context is Launcher){
            (context as Launcher).customClockWeatherWidgetView = null
        }
        getViewScope().launch(Dispatchers.IO) {
            onPhotoSelectWork(uri)
        }
    }

    // Rebuilds the widget from mClockFreeStyleBean: clears childs, removes the child views and
    // forgets the free-style view, then, if a layer list exists, adds a view per recognised layer
    // type in list order. With no bean or no layers the widget is left empty, and unrecognised
    // layer types are skipped. Sizes and positions are not applied here; onMeasure reads them from
    // the tags.
    fun parseCfg() {
        val inflater = LayoutInflater.from(context)
        childs.clear()
        (this as ViewGroup).removeAllViews()
        freeStyleWidgetView = null
        val layout = mClockFreeStyleBean?.layer ?: return
        for (data in layout) {
            when(data.type){
                "text_clock_1" -> {
                    // Inflated unattached, so the parent check passes and the layer view is
                    // tagged, tracked and added here.
                    val view = ClockFreeStyleTextClockLayoutBinding.inflate(inflater, this, false).root
                    if (view.parent == null) {
                        view.tag = data
                        childs.add(view)
                        (this as ViewGroup).addView(view)
                    }

                    //填充数据
                    try {
                        val arrayInfo: List<ViewInfo>? = data.views
                        val name = mClockFreeStyleBean!!.name
                        val file = PrefUtils.getFile(
                            context,
                            "compose_widget",
                            name
                        )
                        if (null != arrayInfo) {
                            for (viewInfo in arrayInfo) {
                                // View ids are resource names resolved at run time; a name with no
                                // such id gives 0 and is skipped, and the search stays inside this
                                // layer's layout.
                                val vid = resources.getIdentifier(viewInfo.view_id, "id", context.packageName)
                                if (vid > 0) {
                                    val view1 = view.findViewById<View>(vid)
                                    if (view1 != null) {
                                        parseViewInfo(viewInfo, view1, file)
                                    }
                                }
                            }
                        }
                    } catch (error: Throwable) {
                    }
                }
                "free_style" -> {
                    // freeStyleWidgetView was cleared at the start of parseCfg, so this removes a
                    // view only when an earlier "free_style" layer in the same list created one;
                    // the newest one replaces it.
                    freeStyleWidgetView?.apply {
                        (this@ComposeClockWeatherWidgetView).removeView(this)
                    }
                    // The whole bean is saved as JSON under widgetId before the
                    // FreeStyleWidgetView is created with the same id.
                    BitmapColorUtils.saveConfig(context, widgetId, Gson().toJson(mClockFreeStyleBean))
                    val freeStyle = FreeStyleWidgetView(context, widgetId)
                    freeStyle.tag = data
                    childs.add(freeStyle)
                    freeStyleWidgetView = freeStyle
                    (this as ViewGroup).addView(freeStyle)
                }
                "analog_clock_1",
                "clock_1" -> {
                    // Both clock type names build the same layout. Unlike text_clock_1, failures
                    // here are not caught, and applyLayerViews is launched after the view infos
                    // have been handed on.
                    val binding = LibClockWidgetLayoutBinding.inflate(inflater, this, false)
                    val view = binding.root
                    if (view.parent == null) {
                        view.tag = data
                        childs.add(view)
                        (this as ViewGroup).addView(view)
                    }

                    //填充数据
                    val name = mClockFreeStyleBean!!.name
                    val file = PrefUtils.getFile(
                        context,
                        "compose_widget",
                        name
                    )
                    val arrayInfo: List<ViewInfo>? = data.views
                    if (null != arrayInfo) {
                        for (viewInfo in arrayInfo) {
                            val vid = resources.getIdentifier(viewInfo.view_id, "id", context.packageName)
                            if (vid > 0) {
                                val view1 = view.findViewById<View>(vid)
                                if (view1 != null) {
                                    parseViewInfo(viewInfo, view1, file)
                                }
                            }
                        }
                    }
                    getViewScope().launch {
                        applyLayerViews(data, binding, file)
                    }
                }
                "custom_text_clock_1" -> {
                    // Children here are either views of the layout found by view_id or, when no
                    // view is found, new views inflated from view_type and added to the layout's
                    // root. Each is tracked with its ViewInfo tag so onMeasure can position it
                    // again.
                    val name = mClockFreeStyleBean!!.name
                    val file = PrefUtils.getFile(
                        context,
                        "compose_widget",
                        name
                    )
                    val inflater = LayoutInflater.from(context)
                    val view = CustomTextClockLayoutBinding.inflate(inflater, this, false)
                    if (view.root.parent == null) {
                        view.root.tag = data
                        childs.add(view.root)
                        (this as ViewGroup).addView(view.root)
                    }
                    val arrayInfo = data.views

                    if (null != arrayInfo) {
                        for (viewInfo in arrayInfo) {
                            val view_id = viewInfo.view_id
                            var vid = 0
                            var childView: View? = null
                            if (view_id.length > 0) {
                                vid = resources.getIdentifier(viewInfo.view_id, "id", context.packageName)
                                if (vid > 0) {
                                    childView = view.root.findViewById(vid)
                                }
                            }
                            // An id that resolves to an existing view wins; view_type is used only
                            // when no view was found.
                            if (viewInfo.view_type.length > 0 && childView == null) {
                                childView = inflaterItemView(viewInfo.view_type, inflater)
                            }
                            if (childView != null) {
                                parseViewInfo(viewInfo, childView, file)
                                childs.add(childView)
                                // Replaces the tag set by inflaterItemView with the ViewInfo that
                                // onMeasure looks for.
                                childView.tag = viewInfo
                                if (childView.parent == null) {
                                    (view.root as ViewGroup).addView(childView)
                                }
                                // Only ConstraintLayout parents get constraints; a view without a
                                // position keeps the layout it was given by XML or inflation.
                                if (childView.parent is ConstraintLayout) {
                                    if (viewInfo.position == null) {
                                        continue
                                    }
                                    val position = viewInfo.position
                                    val params = childView.layoutParams as ConstraintLayout.LayoutParams
                                    params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                                    params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                                    params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                                    params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                                    params.verticalBias = position!!.y
                                    params.horizontalBias = position.x
                                    // Percent sizes are applied only when both width and height
                                    // lie in (0, 1]; otherwise the view keeps its own size and
                                    // only the biases place it.
                                    if (position.width > 0.0 && position.width <= 1.0 && position.height > 0.0 && position.height <= 1.0) {
                                        params.matchConstraintPercentWidth = position.width.toFloat()
                                        params.matchConstraintPercentHeight = position.height.toFloat()
                                    }
                                }
                            }
                        }
                    }
                }
                "weather_widget_1" -> {
                    // This type takes its file from getWidgetFile rather than the compose_widget
                    // folder the other layers use.
                    val name = mClockFreeStyleBean!!.name
                    val file = PrefUtils.getWidgetFile(context, name)
                    val inflater = LayoutInflater.from(context)
                    // The layer view is the CustomInspectLiuDigitalClock itself, tagged with the
                    // layer data so onMeasure sizes it; a full-size ConstraintLayout inside it
                    // holds the generated children.
                    val parallaxLayout = CustomInspectLiuDigitalClock(context).apply {
                        tag = data
                    }
                    val constraintLayout = ConstraintLayout(context)
                    // -1 is 0xFFFFFFFF, opaque white, kept when no TextView is generated;
                    // otherwise the last TextView's default text colour wins.
                    var lightColor = -1
                    parallaxLayout.addView(
                        constraintLayout,
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )
                    )
                    childs.add(parallaxLayout)
                    (this as ViewGroup).addView(parallaxLayout)

                    val arrayInfo = data.views
                    if (null != arrayInfo) {
                        for (viewInfo in arrayInfo) {
                            val vid = if (viewInfo.view_id.length > 0) resources.getIdentifier(
                                viewInfo.view_id,
                                "id",
                                context.packageName
                            ) else 0
                            var childView: View? = null
                            // Children here are new views inflated from view_type, and vid only
                            // sets their id; entries with an empty view_type produce nothing.
                            if (viewInfo.view_type.length > 0) {
                                childView = inflaterItemView(viewInfo.view_type, inflater)
                            }
                            if (null != childView) {
                                childView.id = vid
                                parseViewInfo(viewInfo, childView, file)
                                childs.add(childView)
                                childView.tag = viewInfo
                                constraintLayout.addView(childView)
                                if (childView is TextView) {
                                    lightColor = childView.textColors.defaultColor
                                }
                                if (childView.parent is ConstraintLayout) {
                                    if (viewInfo.position == null) {
                                        continue
                                    }
                                    val position = viewInfo.position
                                    val params =
                                        childView.layoutParams as ConstraintLayout.LayoutParams
                                    params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                                    params.bottomToBottom =
                                        ConstraintLayout.LayoutParams.PARENT_ID
                                    params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                                    params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                                    params.verticalBias = position!!.y
                                    params.horizontalBias = position.x
                                    // The position's dim_ratio becomes the constraint dimension
                                    // ratio.
                                    params.dimensionRatio = position.dim_ratio
                                    if (position.width > 0.0 && position.width <= 1.0) {
                                        // A size of 0 means MATCH_CONSTRAINT in ConstraintLayout,
                                        // which the percent width needs to take effect; width and
                                        // height are checked separately here, unlike in
                                        // custom_text_clock_1.
                                        params.width = 0
                                        params.matchConstraintPercentWidth =
                                            position.width.toFloat()
                                    }
                                    if (position.height > 0.0 && position.height <= 1.0) {
                                        params.height = 0
                                        params.matchConstraintPercentHeight =
                                            position.height.toFloat()
                                    }
                                }
                            }
                        }
                    }

                    // initViews runs after the children are added, then the light colour and the
                    // weather-icon tint are applied.
                    parallaxLayout.initViews()
                    parallaxLayout.mLightColor = lightColor
                    parallaxLayout.weatherIconIv?.apply {
                        this.setColorFilter(lightColor)
                    }
                }
                "parallax_widget" -> {
                    val file = PrefUtils.getFile(
                        context,
                        "compose_widget",
                        mClockFreeStyleBean!!.name
                    )
                    // The parallax layer is added and tagged with the layer data;
                    // configParallaxView then fills it from the style file using a height of 300dp
                    // converted to pixels.
                    val parallaxLayout = ParallaxLayout(context, null)
                    childs.add(parallaxLayout)
                    (this as ViewGroup).addView(parallaxLayout)

                    val heightPx = UiUtils.dpToPx(300f, resources.displayMetrics)

                    parallaxLayout.apply {
                        tag = data
                        SamsungClockView.configParallaxView(
                            context,
                            heightPx,
                            this,
                            file
                        )
                    }
                }
            }
        }
    }

    // Maps a view_type name to a freshly inflated, unattached child view. TextClock children are
    // tagged "text_clock" and the other types "text_view"; an unknown name gives null and the
    // caller skips that entry.
    private fun inflaterItemView(s1: String, inflater: LayoutInflater): View? = when (s1) {
        "TextView" -> {
            val view = CustomWidgetTextViewChildBinding.inflate(inflater, this, false).apply {
                    root.tag = "text_view"
                }
            view.root
        }

        "ShapeImageView" -> {
            val view1 = CustomWidgetShapeImageViewChildBinding.inflate(inflater, this, false).apply {
                    root.tag = "text_view"
                }
            view1.root
        }

        "MarqueeTextView" -> {
            val view1 = CustomWidgetMarqueeTextViewChildBinding.inflate(inflater, this, false).apply {
                    root.tag = "text_view"
                }
            view1.root
        }

        "TextClock" -> {
            val view1 = CustomWidgetTextClockChildBinding.inflate(inflater, this, false).apply {
                root.tag = "text_clock"
            }
            view1.root
        }

        "ImageView" -> {
            val view1 = CustomWidgetImageViewChildBinding.inflate(inflater, this, false).apply {
                    root.tag = "text_view"
                }
            view1.root
        }

        else -> null
    }


    // Tints the weather background and week view from the set, then runs the dial tinting of the
    // one-argument applyClockColors and the text colours. coroutineScope returns once the dial
    // work has finished.
    private suspend fun applyColorsForClock1(colorSet: StringIntMap) {
        coroutineScope {
            val defaultSecondaryColor = Color.parseColor("#D6DFF0")
            val defaultTextColor = Color.parseColor("#6984C0")

            val secondaryColor = colorSet.getOrDefault(defaultSecondaryColor, "surface")
            val textColor = colorSet.getOrDefault(defaultTextColor, "primary")

            findViewById<View>(R.id.weather_inner_bg)?.backgroundTintList = ColorStateList.valueOf(secondaryColor)
            findViewById<View>(R.id.week_view)?.backgroundTintList = ColorStateList.valueOf(textColor)
            applyClockColors(colorSet)
            applyTextColors(colorSet)
        }
    }

    // Tints a style built of separate L, O, V and E images plus a clock: the letter drawables load
    // together on Dispatchers.IO, the hands load tinted with the primary colour, and text over
    // each tinted area gets black or white by that area's luminance.
    private suspend fun applyColorsForClock2(colorSet: StringIntMap) {
        coroutineScope {
            // 1. 定义静态默认值
            val defaultSecondaryColor = Color.parseColor("#D6DFF0")
            val defaultTextColor = Color.parseColor("#6984C0")
            val defaultYatColor = Color.parseColor("#8e5425")

            // 2. 从 ColorSet 获取目标颜色
            val secondaryColor = colorSet.getOrDefault(defaultSecondaryColor, "surface")
            val textColor = colorSet.getOrDefault(defaultTextColor, "primary")
            val yatColor = colorSet.getOrDefault(defaultYatColor, "second")

            // 3. 后台加载核心图标 L, O, V, E
            val coreIconBitmaps = withContext(Dispatchers.IO) {
                // Maps each resource name to its tinted drawable, or to null when the resource is
                // missing.
                mapOf(
                    "compose_love_widget_l" to yatColor,       // L
                    "compose_love_widget_o" to secondaryColor,       // O
                    "compose_love_widget_v" to textColor,       // V
                    "compose_love_widget_e" to secondaryColor        // E
                ).mapValues { (name, color) ->
                    loadSingleLayerDial(name, color)
                }
            }

            // 4. 应用 L 和 O
            coreIconBitmaps["compose_love_widget_l"]?.let {
                findViewById<ImageView>(R.id.date_view_bg)?.setImageDrawable(it)
            }
            coreIconBitmaps["compose_love_widget_o"]?.let {
                findViewById<AnalogClock>(R.id.clock_view_bg)?.setAnalogClockDail(it)
            }

            // 5. 后台加载时钟指针并应用
            val clockHandDrawables = withContext(Dispatchers.IO) {
                listOf("compose_love_clock_hour", "compose_love_clock_minute", "compose_love_clock_second")
                    .map {
                            layerName ->
                        loadSingleLayerDial(layerName, textColor)
                    }
            }

            // loadSingleLayerDial returns BitmapDrawables, so the hand setters apply these on API
            // 31 and above as well.
            findViewById<AnalogClock>(R.id.clock_view_hands)?.apply {
                clockHandDrawables.getOrNull(0)?.let { setAnalogClockHour(it) }   // Hour
                clockHandDrawables.getOrNull(1)?.let { setAnalogClockMinute(it) } // Minute
                clockHandDrawables.getOrNull(2)?.let { setAnalogClockSecond(it) } // Second
            }

            // 6. 应用剩余的图标 V 和 E
            coreIconBitmaps["compose_love_widget_v"]?.let {
                findViewById<ImageView>(R.id.battery_iv)?.setImageDrawable(it)
            }
            coreIconBitmaps["compose_love_widget_e"]?.let {
                findViewById<ImageView>(R.id.weather_love_bg)?.setImageDrawable(it)
            }

            // 7. 设置文本颜色
            val adaptiveClockTextColor = yatColor.getAdaptiveTextColor()
            findViewById<TextClock?>(R.id.clock_tv)?.setTextColor(adaptiveClockTextColor)
            findViewById<TextClock?>(R.id.date_tv)?.setTextColor(adaptiveClockTextColor)

            val adaptiveBatteryTextColor = textColor.getAdaptiveTextColor()
            findViewById<TextView?>(R.id.battery_tv)?.setTextColor(adaptiveBatteryTextColor)
            findViewById<TextView?>(R.id.battery_level)?.setTextColor(adaptiveBatteryTextColor)

            val adaptiveDigitalClockTextColor = secondaryColor.getAdaptiveTextColor()
            findViewById<TextView?>(R.id.digital_clock_temperature)?.setTextColor(adaptiveDigitalClockTextColor)
            findViewById<TextView?>(R.id.label_weather)?.setTextColor(adaptiveDigitalClockTextColor)
            findViewById<ImageView?>(R.id.digital_clock_weather)?.setColorFilter(adaptiveDigitalClockTextColor)
        }
    }

    /** 应用时钟表盘颜色 (Layered Dial 与 Decor Dial) */
    private suspend fun applyClockColors(colorSet: StringIntMap) {
        val surfaceColor = colorSet.getOrDefault(Color.parseColor("#D6DFF0"), "surface")
        val primaryColor = colorSet.getOrDefault(Color.parseColor("#6984C0"), "primary")
        val secondColor = colorSet.getOrDefault(Color.parseColor("#8e5425"), "second")

        // 两层着色的表盘
        val layeredDial = withContext(Dispatchers.IO) {
            loadLayeredDial("blue_love_clock_dial", listOf(surfaceColor, primaryColor))
        }
        layeredDial?.let {
            findViewById<AnalogClock>(R.id.clock_view_bg)?.setAnalogClockDail(it)
        }

        // 单层着色的装饰表盘
        val decorDial = withContext(Dispatchers.IO) {
            loadSingleLayerDial("blue_love_clock_dial_3", secondColor)
        }
        decorDial?.let {
            findViewById<ImageView>(R.id.date_view_bg)?.setImageDrawable(it)
        }
    }

    /** 应用 Clock3 样式表盘颜色 */
    private suspend fun applyColorsForClock3(colorSet: StringIntMap) {
        // Tints only the metal style's two-layer dial, with its own fallback colours; loading runs
        // on Dispatchers.IO and the dial is set back on the caller's dispatcher.
        coroutineScope {
            val surfaceColor = colorSet.getOrDefault(Color.parseColor("#C0C4CF"), "surface")
            val primaryColor = colorSet.getOrDefault(Color.parseColor("#10285E"), "primary")

            // 两层着色的表盘
            val layeredDial = withContext(Dispatchers.IO) {
                loadLayeredDial("compose_metal_love_clock_dial", listOf(surfaceColor, primaryColor))
            }
            layeredDial?.let {
                findViewById<AnalogClock>(R.id.clock_view_bg)?.setAnalogClockDail(it)
            }
        }
    }
}
