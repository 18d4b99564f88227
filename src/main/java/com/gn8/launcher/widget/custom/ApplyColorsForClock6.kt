/*
 * Applies a single surface color to this layout. The background image is tinted with that color,
 * and the time, date, temperature, weather label and weather icon all take the text color derived
 * from it.
 */
package com.gn8.launcher.widget.custom

import android.graphics.Color
import android.graphics.PorterDuff
import android.widget.ImageView
import android.widget.TextClock
import android.widget.TextView
import app.flags.StringIntMap
import launcher.launcher.note.R

fun applyColorsForClock6(view: ComposeClockWeatherWidgetView, colorSet: StringIntMap) {
    val (surfaceColor,surfaceText) = colorSet.getOrDefault(Color.parseColor("#FFB6C1"),"surface").let { it to view.getAdaptiveTextColor(it) }
    // SRC_ATOP keeps the image's own alpha, so only its visible pixels take the surface color and
    // its shape is preserved.
    view.findViewById<ImageView>(R.id.compose_pink_nest_love_bg)?.setColorFilter(surfaceColor, PorterDuff.Mode.SRC_ATOP)
    view.findViewById<TextClock>(R.id.digital_clock_time)?.setTextColor(surfaceText)
    view.findViewById<TextClock>(R.id.digital_clock_calendar)?.setTextColor(surfaceText)
    view.findViewById<TextView>(R.id.digital_clock_temperature)?.setTextColor(surfaceText)
    view.findViewById<TextView>(R.id.label_weather)?.setTextColor(surfaceText)
    // The color-only setColorFilter also uses SRC_ATOP, so the icon keeps its outline.
    view.findViewById<ImageView>(R.id.digital_clock_weather)?.setColorFilter(surfaceText)
}
