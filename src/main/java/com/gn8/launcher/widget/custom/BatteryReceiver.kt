/*
 * Handles a battery broadcast by showing the charge level as a percent label and filling the
 * battery icon's clip drawable to the same level. Views are looked up on each broadcast, not
 * cached.
 */
package com.gn8.launcher.widget.custom

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ClipDrawable
import android.widget.ImageView
import android.widget.TextView
import launcher.launcher.note.R

class BatteryReceiver(private val view: ComposeClockWeatherWidgetView) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val batteryLvTv = view.findViewById<TextView>(R.id.battery_level)
        val batteryIv = view.findViewById<ImageView>(R.id.battery_iv)
        // A missing extra counts as full (100). The value is treated as a percent, so 42 shows
        // "42%" and sets clip level 4200.
        val level = intent.getIntExtra("level", 100)
        batteryLvTv?.run {
            val str = "$level%"
            text = str
        }
        // ClipDrawable levels run from 0 to 10000
        when(val layer = batteryIv?.drawable) {
            is ClipDrawable -> layer.level = level*100
        }
    }
}
