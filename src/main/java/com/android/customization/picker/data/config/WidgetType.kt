/*
 * Lists the type identifiers that WidgetConfig.validate accepts, each with a default span, and
 * only STANDARD sets isStandardWidget.
 */
package com.android.customization.picker.data.config

import androidx.annotation.Keep

/**
 * Widget 类型枚举
 *
 * 定义支持的 Widget 类型及其默认尺寸。
 */
@Keep
enum class WidgetType(
    val typeIdentifier: String,
    val defaultSpanX: Int,
    val defaultSpanY: Int,
    val isStandardWidget: Boolean = false
) {
    CLOCK("clock", 4, 2),
    WEATHER("weather", 4, 2),
    CALENDAR("calendar", 4, 2),
    MUSIC("music", 4, 2),
    BATTERY("battery", 2, 2),
    COUNTDOWN("countdown", 4, 2),
    GALLERY("gallery", 4, 4),
    QUOTE("quote", 4, 1),
    NEW_COMPOSE_INTERNAL("new_compose_internal", 4, 2),
    COMPOSE_INTERNAL("compose_internal", 4, 2),
    /**
     * The identifier string uses a different word order from the constant name, and validation
     * matches on the string.
     */
    OS_WEATHER_INTERNAL("internal_os_weather", 2, 2),

    OTHER("other", 4, 2),
    STANDARD("standard", 4, 2, isStandardWidget = true);

    companion object {
    }
}
