/*
 * Recolors the analog clock layout with colors looked up by key, each with a fixed fallback. A
 * dial drawable is built on the IO dispatcher from the surface and primary colors and becomes the
 * clock face. The three hands then get one flat drawable in the second color, and text colors are
 * applied last. After the IO hop, the function resumes in the caller's context before it touches
 * views.
 */
package com.gn8.launcher.widget.custom

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.AnalogClock
import app.flags.StringIntMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import launcher.launcher.note.R

suspend fun applyColorsForClock3(view: ComposeClockWeatherWidgetView, colorSet: StringIntMap) {
    val surfaceColor = colorSet.getOrDefault(Color.WHITE, "surface")
    val primColor = colorSet.getOrDefault(Color.parseColor("#6984C0"), "primary")
    val secondColor = colorSet.getOrDefault(Color.parseColor("#8e5425"), "second")

    // The layered dial is built off the main thread
    val bg = withContext(Dispatchers.IO) { view.layeredDial(surfaceColor, primColor) }
    // A null dial leaves the current face in place, but the hands and text are still recolored.
    bg?.let { drawable ->
        val analogClock = view.findViewById<AnalogClock>(R.id.analog_clock)
        analogClock?.let { view.setAnalogClockDail(it, drawable) }
    }

    val analogClock = view.findViewById<AnalogClock>(R.id.analog_clock)
    analogClock?.let {
        // One ColorDrawable instance is shared by all three hands, so they always show the same
        // solid color.
        val cD = ColorDrawable(secondColor)
        view.setAnalogClockHour(it, cD)
        view.setAnalogClockMinute(it, cD)
        view.setAnalogClockSecond(it, cD)
    }
    view.applyTextColors(colorSet)
}
