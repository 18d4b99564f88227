/*
 * Describes the compose clock-weather widget to the launcher through CustomAppWidget: a fixed 4x3
 * span that is also its minimum, resize mode 0, one drawable serving as both icon and preview, and
 * the compose_clock_weather_view layout. @Keep stops code shrinkers from removing or renaming the
 * class.
 */
package com.gn8.launcher.widget.custom

import androidx.annotation.Keep
import androidx.annotation.LayoutRes
import com.gn8.launcher.CustomAppWidget
import com.gn8.launcher.LauncherAppWidgetInfo
import com.gn8.launcher.LauncherApplication
import launcher.launcher.note.R

@Keep
class ComposeClockWeatherWidget : CustomAppWidget {
    fun getInfo(): LauncherAppWidgetInfo? {
        return null
    }

    override fun getIcon(): Int {
        return R.drawable.compose_clock_weather_widget_preview
    }

    /**
     * The label is read from the application's resources on each call, so it follows the current
     * locale.
     */
    override fun getLabel(): String? {
        return LauncherApplication.getContext().resources
            .getString(R.string.digital_clock)
    }

    override fun getMinSpanX(): Int {
        return 4
    }

    override fun getMinSpanY(): Int {
        return 3
    }

    override fun getPreviewImage(): Int {
        return R.drawable.compose_clock_weather_widget_preview
    }

    override fun getResizeMode(): Int {
        return 0
    }

    override fun getSpanX(): Int {
        return 4
    }

    override fun getSpanY(): Int {
        return 3
    }

    @LayoutRes
    override fun getWidgetLayout(): Int {
        return R.layout.compose_clock_weather_view
    }
}
