/*
 * Chooses one of several weather clock layouts, with its light and dark colors, from a string key
 * taken once from a shared pending value. getLayoutResourcesID moves a non-null companion tempType
 * into this instance's type, clears it, and maps the key to a layout and a color pair. The other
 * overrides enable text color changes, disable typeface changes, always report 24-hour time and
 * always pass false as the weather icon filter's show flag.
 */
package com.gn8.launcher.widget.custom

import android.content.Context
import android.widget.TextView
import com.weather.widget.LiuDigtalClock
import launcher.launcher.note.R

class ParallaxBeachWeatherWidgetView(context: Context) : LiuDigtalClock(context, null) {

    override fun getLayoutResourcesID(): Int {
        // tempType is shared by every instance, so only the first instance to build its layout
        // after it is set takes it; clearing it leaves later instances with whatever type they
        // already hold.
        if (tempType != null) {
            type = tempType!!
            tempType = null
        }
        type?.let {
            when (it) {
                "parallax_weather_key_1" -> {
                    mLightColor = 0xffffcd60.toInt()
                    mDarkColor = 0xff067462.toInt()
                    return R.layout.parallax_animal_weather_widget;
                }
                "parallax_weather_key_4" -> {
                    // Unlike the other keys, this one sets the light and dark colors to the same
                    // value.
                    mDarkColor = 0xffffcd60.toInt()
                    mLightColor = 0xffffcd60.toInt()
                    return R.layout.parallax_food_weather_widget;
                }
                "parallax_weather_key_5" -> {
                    mLightColor = 0xffffcd60.toInt()
                    mDarkColor = 0xfff24a4a.toInt()
                    return R.layout.parallax_gift_weather_widget;
                }
                "parallax_weather_key_2" -> {
                    mLightColor = 0xffffcd60.toInt()
                    mDarkColor = 0xff805b0a.toInt()
                    return R.layout.parallax_beach_weather_widget;
                }
                "parallax_weather_key_6" -> {
                    mLightColor = 0xffffcd60.toInt()
                    mDarkColor = 0xfff24a4a.toInt()
                    return R.layout.walking_weather_widget;
                }
                "parallax_weather_key_7" -> {
                    mLightColor = 0xffffcd60.toInt()
                    mDarkColor = 0xffb25310.toInt()
                    return R.layout.parallax_car_weather_widget;
                }
                "parallax_weather_key_8" -> {
                    mLightColor = 0xffffcd60.toInt()
                    mDarkColor = 0xff0a0504.toInt()
                    return R.layout.parallax_bird_weather_widget;
                }
                "parallax_weather_key_9" -> {
                    mLightColor = 0xffffcd60.toInt()
                    mDarkColor = 0xff8476e4.toInt()
                    return R.layout.parallax_space_weather_widget;
                }
                "parallax_weather_key_10" -> {
                    mLightColor = 0xffffcd60.toInt()
                    mDarkColor = 0xff32cfff.toInt()
                    return R.layout.parallax_children_park_weather_widget;
                }
                "parallax_weather_key_3" -> {
                    mLightColor = 0xffffcd60.toInt()
                    mDarkColor = 0xffffff42.toInt()
                    return R.layout.parallax_emoji_weather_widget;
                }
                else -> {
                    // Any key not listed, including an empty one, falls back to the beach layout
                    // with the same colors as parallax_weather_key_2.
                    mLightColor = 0xffffcd60.toInt()
                    mDarkColor = 0xff805b0a.toInt()
                    return R.layout.parallax_beach_weather_widget;
                }
            }
        }
        // Reached only when type is null; the colors are left as they were.
        return R.layout.parallax_beach_weather_widget

    }

    override fun isSupportChangeTextColor(): Boolean {
        return true
    }

    override fun supportChangeTypeface(): Boolean {
        return false
    }

    override fun setWeatherIconColorFilter(show: Boolean, color: Int) {
        // The show argument is ignored and false is always passed on, with the color unchanged.
        super.setWeatherIconColorFilter(false, color)
    }

    override fun is24HourFormat(): Boolean {
        return true;
    }

    override fun initViews() {
        super.initViews();
        val digitalClockTime = findViewById<TextView>(R.id.digital_clock_time)
        val digitalClockCalendar = findViewById<TextView>(R.id.digital_clock_calendar)
        val digitalClockTemperature = findViewById<TextView>(R.id.digital_clock_temperature)
    }

    private var type: String?  = null

    companion object{
        /**
         * Starts as an empty string rather than null, so the first call to getLayoutResourcesID
         * copies that empty key and takes the fallback branch.
         */
        var tempType:String? = ""
    }
}
