package com.gn8.launcher.widget.custom

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.AnalogClock
import android.widget.ImageView
import android.widget.TextClock
import android.widget.TextView
import app.flags.StringIntMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import launcher.launcher.note.R

class ComposeClockWeatherWidgetView {

    private suspend fun applyColorsForClock1(colorSet: StringIntMap) {
        coroutineScope {
            val defaultSecondaryColor = Color.parseColor("#D6DFF0")
            val defaultTextColor = Color.parseColor("#6984C0")

            // getOrDefault takes the fallback first and the key second. These fallbacks match the
            // ones in applyClockColors, so a colorSet missing "surface" or "primary" still gives
            // one consistent palette.
            val secondaryColor = colorSet.getOrDefault(defaultSecondaryColor, "surface")
            val textColor = colorSet.getOrDefault(defaultTextColor, "primary")

            findViewById<View>(R.id.weather_inner_bg)?.backgroundTintList = ColorStateList.valueOf(secondaryColor)
            findViewById<View>(R.id.week_view)?.backgroundTintList = ColorStateList.valueOf(textColor)
            applyClockColors(colorSet)
            applyTextColors(colorSet)
        }
    }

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
                // The keys serve as both drawable names and lookup keys below, so renaming one
                // means changing both. L takes "second", V takes "primary", and O and E share
                // "surface".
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
                // A null drawable skips its view, which keeps whatever image it already had.
                findViewById<ImageView>(R.id.date_view_bg)?.setImageDrawable(it)
            }
            coreIconBitmaps["compose_love_widget_o"]?.let {
                findViewById<AnalogClock>(R.id.clock_view_bg)?.setAnalogClockDail(it)
            }

            // 5. 后台加载时钟指针并应用
            val clockHandDrawables = withContext(Dispatchers.IO) {
                // A hand's position in this list decides which hand it becomes: 0 is hour, 1 is
                // minute and 2 is second, so reordering swaps the hands. All three use the primary
                // color.
                listOf("compose_love_clock_hour", "compose_love_clock_minute", "compose_love_clock_second")
                    .map {
                            layerName ->
                        loadSingleLayerDial(layerName, textColor)
                    }
            }

            // The views are touched only after withContext returns, so they are updated on the
            // caller's context and never on the IO dispatcher.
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
            // This decor image goes into date_view_bg, the same view that Clock2 fills with the L
            // drawable.
            loadSingleLayerDial("blue_love_clock_dial_3", secondColor)
        }
        decorDial?.let {
            findViewById<ImageView>(R.id.date_view_bg)?.setImageDrawable(it)
        }
    }

    /** 应用 Clock3 样式表盘颜色 */
    private suspend fun applyColorsForClock3(colorSet: StringIntMap) {
        coroutineScope {
            // Clock3 has its own, darker fallbacks and recolors only the background dial.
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
