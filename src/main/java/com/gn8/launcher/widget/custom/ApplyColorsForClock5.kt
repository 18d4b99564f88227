/*
 * Applies a two-color scheme to the digital calendar layout. The primary color tints the battery
 * and calendar container backgrounds, and the surface color tints the week strip. Each text or
 * icon takes the color that getAdaptiveTextColor derives from the background it belongs to. Any
 * view that is not found is skipped.
 */
package com.gn8.launcher.widget.custom

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextClock
import android.widget.TextView
import app.flags.StringIntMap
import launcher.launcher.note.R

fun applyColorsForClock5(view: ComposeClockWeatherWidgetView, colorSet: StringIntMap) {
    // Each pair holds a background color and the text color computed from it, so text drawn over a
    // tinted area gets its matching pair member.
    val (primColor,primText) = colorSet.getOrDefault(Color.parseColor("#59434F"), "primary").let { it to view.getAdaptiveTextColor(it) }
    val (surfColor,surfText) = colorSet.getOrDefault(Color.parseColor("#FFBFCA"), "surface").let { it to view.getAdaptiveTextColor(it) }
    val batteryContainer = view.findViewById<View>(R.id.battery_view)
    batteryContainer?.backgroundTintList = ColorStateList.valueOf(primColor)
    val clockContainer = view.findViewById<View>(R.id.calendar_container_bg)
    clockContainer?.backgroundTintList = ColorStateList.valueOf(primColor)
    val weekContainer = view.findViewById<ImageView>(R.id.calendar_week_bg)
    weekContainer?.backgroundTintList = ColorStateList.valueOf(surfColor)
    view.findViewById<TextClock>(R.id.digital_clock_time)?.setTextColor(primText)
    view.findViewById<TextClock>(R.id.digital_clock_calendar)?.setTextColor(primText)
    view.findViewById<TextView>(R.id.digital_clock_temperature)?.setTextColor(primText)
    // The weather icon is tinted with the text color, not the background color, so it matches the
    // readings beside it.
    view.findViewById<ImageView>(R.id.digital_clock_weather)?.setColorFilter(primText)
    val weekTv = view.findViewById<ViewGroup>(R.id.calendar_week_view)
    weekTv?.run {
        // Only direct children that are TextViews are recolored. Week labels take surfText,
        // pairing with the surface-tinted week background.
        for (i in 0 until childCount) {
            val v = getChildAt(i)
            when(v) {
                is TextView -> v.setTextColor(surfText)
            }
        }
    }
    val dayTv = view.findViewById<ViewGroup>(R.id.calendar_day_view)
    dayTv?.run {
        // Day labels use primText, the same text color as the clock, date and temperature.
        for (i in 0 until childCount) {
            val v = getChildAt(i)
            when(v) {
                is TextView -> v.setTextColor(primText)
            }
        }
    }
}
