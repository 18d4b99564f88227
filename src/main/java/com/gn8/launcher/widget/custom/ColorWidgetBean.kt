/*
 * Keeps per-widget settings in the "widget_cfg_pref_name" shared preferences, each key being a
 * fixed prefix plus the widget id, and maps colors to saturated accents or pale tints. Type and
 * photo path live under separate keys, so removing one leaves the other intact.
 */
package com.gn8.launcher.widget.custom

import android.content.Context
import android.graphics.Color
import java.io.File
import kotlinx.coroutines.runBlocking

class ColorWidgetBean {
    companion object {
        fun getWidgetType(context: Context, widgetId: Int): String {
            val sharedPreferences = context.getSharedPreferences("widget_cfg_pref_name", 0)
            return sharedPreferences.getString(
                "pref_widget_type" + widgetId, ""
            )!!
        }

        fun setWidgetType(context: Context, widgetId: Int, type: String) {
            val sharedPreferences = context.getSharedPreferences("widget_cfg_pref_name", 0)
            // commit writes synchronously and blocks the calling thread until the write finishes.
            sharedPreferences.edit().putString("pref_widget_type" + widgetId, type).commit()
        }

        fun removeWidgetType(context: Context, widgetId: Int) {
            val sharedPreferences = context.getSharedPreferences("widget_cfg_pref_name", 0)
            sharedPreferences.edit().remove("pref_widget_type" + widgetId).commit()
        }

        fun getWidgetPhoto(context: Context, widgetId: Int): File? {
            val sharedPreferences = context.getSharedPreferences("widget_cfg_pref_name", 0)
            val path = sharedPreferences.getString("frame_path_" + widgetId, "")
            // Null when no path is stored or the stored path is empty; the file's existence is not
            // checked.
            return if (path.isNullOrEmpty()) null else File(path)
        }

        fun removeWidgetPhotoBlocking(context: Context, widgetId: Int) {
            // apply queues the disk write asynchronously, so the block returns once the in-memory
            // change is made.
            runBlocking {
                context.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE).apply {
                    edit().remove("frame_path_" + widgetId).apply()
                }
            }
        }

        /**
         * Forces full saturation and picks brightness by hue: hues in [60, 160) get value 0.75,
         * all others 0.97. Pure green (hue 120) comes out at 0.75, pure red (hue 0) at 0.97.
         */
        fun transformColor(color: Int): Int {
            val hsv = FloatArray(3)
            Color.colorToHSV(color, hsv)
            hsv[1] = 1.0f
            if (hsv[0] >= 60.0f && hsv[0] < 160.0f) {
                hsv[2] = 0.75f
            } else {
                hsv[2] = 0.97f
            }
            return Color.HSVToColor(hsv)
        }

        /**
         * Keeps the hue and fixes value at 0.97 for a pale tint. Hues in [60, 160) drop to
         * saturation 0.05 outright, while others keep 5% of their own, so a gray input (saturation
         * 0) stays gray.
         */
        fun getComplementaryColor(color: Int): Int {
            val hsv = FloatArray(3)
            Color.colorToHSV(color, hsv)
            if (hsv[0] >= 60.0f && hsv[0] < 160.0f) {
                hsv[1] = 0.05f
            } else {
                hsv[1] *= 0.05f
            }
            hsv[2] = 0.97f
            return Color.HSVToColor(hsv)
        }
    }
}
