/*
 * Loads the images and fonts of a downloaded clock style from its folder and puts them on the
 * widget's views. applyLayerViews reads each entry's background image on the IO dispatcher and
 * routes it by view_id to the hands and dial of one of the two analog clocks in the binding.
 * parseViewInfoAsync styles a single text or image view. Both switch to IO only for file reads and
 * touch views on the caller's context, so they must be called from the main thread.
 */
package com.gn8.launcher.widget.custom

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextClock
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.gn8.launcher.databinding.LibClockWidgetLayoutBinding
import com.google.android.material.imageview.ShapeableImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import launcher.launcher.note.R
import java.io.File

internal suspend fun ComposeClockWeatherWidgetView.applyLayerViews(
    layer: ComposeLayerBean,
    binding: LibClockWidgetLayoutBinding,
    resParentFile: File
) {
    // A null views list applies nothing.
    layer.views?.forEach { viewInfo ->
        val drawable = withContext(Dispatchers.IO) {
            // createFromPath gives null for a missing file and runCatching turns a thrown error
            // into null, so either way the bundled drawable of the same name is used; a name with
            // no bundled copy gets a transparent ColorDrawable.
            kotlin.runCatching {
                Drawable.createFromPath(File(resParentFile, viewInfo.bg).absolutePath)
            }.getOrNull() ?: when (viewInfo.bg) {
                // Fall back to the bundled resources when the file can't be loaded
                "clock_freestyle_hour_1.png" -> ContextCompat.getDrawable(context, R.drawable.clock_freestyle_hour_1)
                "clock_freestyle_second_1.png" -> ContextCompat.getDrawable(context, R.drawable.clock_freestyle_second_1)
                "clock_freestyle_dial_1.png" -> ContextCompat.getDrawable(context, R.drawable.clock_freestyle_dial_1)
                "clock_freestyle_minute_1.png" -> ContextCompat.getDrawable(context, R.drawable.clock_freestyle_minute_1)
                else -> ColorDrawable(0)
            }
        }
        // Ids ending in _1 go to analogClockDail and those ending in _2 go to analogClock; any
        // other id is skipped.
        when(viewInfo.view_id) {
            "second_1" -> {
                binding.analogClockDail.let { analogClock ->
                    setAnalogClockSecond(analogClock, drawable)
                }
            }
            "second_2" -> {
                binding.analogClock.let { analogClock ->
                    setAnalogClockSecond(analogClock, drawable)
                }
            }
            "dial_1" -> {
                binding.analogClockDail.let { analogClock ->
                    setAnalogClockDail(analogClock, drawable)
                }
            }
            "dial_2" -> {
                binding.analogClock.let { analogClock ->
                    setAnalogClockDail(analogClock, drawable)
                }
            }
            "hour_1" -> {
                // Hour and minute hands are only set when a drawable was found, while the second
                // hand and dial are passed the drawable as it is.
                if (drawable != null) {
                    binding.analogClockDail.let { analogClock ->
                        setAnalogClockHour(analogClock, drawable)
                    }
                }
            }
            "hour_2" -> {
                if (drawable != null) {
                    binding.analogClock.let { analogClock ->
                        setAnalogClockHour(analogClock, drawable)
                    }
                }
            }
            "minute_1" -> {
                if (drawable != null) {
                    binding.analogClockDail.let { analogClock ->
                        setAnalogClockMinute(analogClock, drawable)
                    }
                }
            }
            "minute_2" -> {
                if (drawable != null) {
                    binding.analogClock.let { analogClock ->
                        setAnalogClockMinute(analogClock, drawable)
                    }
                }
            }
        }
    }
}

/**
 * Applies one view of a downloaded style to its view: a text view gets the text (a clock its
 * format), colour, size and font, an image view the image named by bg. Files are read from the
 * style's folder [file]; one that can't be read leaves the view as it is.
 */
internal suspend fun parseViewInfoAsync(
    textView: TextView?,
    info: ViewInfo,
    file: File,
    view: ComposeClockWeatherWidgetView,
    shapeImageView: ShapeableImageView?,
    imageView: ImageView?
) {
    textView?.let { tv ->
        if (info.text.isNotEmpty()) {
            // A TextClock shows its format rather than its text, so the same pattern goes into
            // both formats and appears whether or not the device uses 24-hour time.
            if (tv is TextClock) {
                tv.format12Hour = info.text
                tv.format24Hour = info.text
            } else {
                tv.text = info.text
            }
        }
        // A colour string that fails to parse keeps the view's current colour.
        runCatching { Color.parseColor(info.text_color) }.getOrNull()?.let { tv.setTextColor(it) }
        // text_size is read as sp, so 14 gives 14sp, which follows the user's font scale.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, info.text_size.toFloat())
        if (info.text_font.isNotEmpty()) {
            // A font that can't be loaded leaves the current typeface.
            withContext(Dispatchers.IO) { loadTypeface(file, info) }?.let { tv.typeface = it }
        }
    }
    if (info.bg.isNotEmpty()) {
        // An unreadable image returns early, leaving every view's image and background untouched.
        val drawable = withContext(Dispatchers.IO) {
            runCatching { Drawable.createFromPath(File(file, info.bg).absolutePath) }.getOrNull()
        } ?: return
        // A shaped image view takes priority over a plain one; with neither, the image becomes the
        // text view's background.
        when {
            shapeImageView != null -> shapeImageView.setImageDrawable(drawable)
            imageView != null -> imageView.setImageDrawable(drawable)
            else -> textView?.background = drawable
        }
    }
}
