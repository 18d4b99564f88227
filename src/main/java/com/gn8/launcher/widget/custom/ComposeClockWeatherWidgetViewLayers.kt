package com.gn8.launcher.widget.custom

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.gn8.launcher.databinding.LibClockWidgetLayoutBinding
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
            // Loading a missing or invalid file can return null or throw. Either way it falls
            // through to the bundled drawable, or to a transparent ColorDrawable for unknown
            // names.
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
        // Ids ending in _1 target analogClockDail and ids ending in _2 target analogClock. Unknown
        // ids are ignored.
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
                // Hour and minute hands are set only when a drawable exists. Second and dial
                // layers accept null.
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
