package com.android.billingclient.api

import android.util.Log
import app.jalrovik.ui.BlurBottomFragment
import app.jalrovik.ui.ColorEditBottomSheet
import com.android.customization.model.color.ColorSectionController
import iconpack.IconPackSectionController
import listeners.ViewListener

/**
 * The app's own slider listener that the build placed in this package (not a class of the billing
 * library). It turns a studio slider's raw progress back into the model value its sheet shifted it
 * from. Kind 12 edits the colour sheet's ColorInfo and redraws its swatches; kind 13 edits the
 * blur sheet's Blur. Kind 14 takes the colour icon packs that IconPackManager loads for the icon
 * pack section (a): onOptionsLoaded the packs (f_2 13), onOptionsFailed the failure (f_2 15). Kind 15 takes the colour options
 * that ColorLoadCoroutine loads for the colour section (a).
 */
class o_2(@JvmField val a: Any, @JvmField val b: Int) : ViewListener {
    override fun onValueChanged(key: String, value: Float) {
        when (b) {
            12 -> with(a as ColorEditBottomSheet) {
                val points = colorInfo.startPoints
                when (key) {
                    "angle" -> colorInfo.angle = value - 180
                    "position_1", "position_2" -> {
                        // A list without both points is filled up to two (0 and 0.5) first.
                        while (points.size < 2) points.add(if (points.isEmpty()) 0f else 0.5f)
                        points[if (key == "position_1") 0 else 1] = (value - 50) / 100
                    }
                    "radius" -> colorInfo.radius = value
                    "move_x" -> colorInfo.offsetX = (value - 50) / 100
                    "move_y" -> colorInfo.offsetY = (value - 50) / 100
                }
                updatePreview()
            }
            13 -> with((a as BlurBottomFragment).blur) {
                when (key) {
                    "angle" -> angle = value - 180
                    "move_x" -> offsetX = value - 50
                    "move_y" -> offsetY = value - 50
                    "scale" -> size = value / 100
                }
            }
        }
    }

    /** The loaded packs replace the section's earlier ones after its Default; kind 15 shows the colours. */
    fun onOptionsLoaded(list: ArrayList<*>) {
        if (b == 15) return (a as ColorSectionController).showOptions(list)
        with((a as IconPackSectionController).packs) {
            subList(1, size).clear()
            addAll(list)
        }
        (a as IconPackSectionController).showPacks()
    }

    /** The section keeps the packs it has. */
    fun onOptionsFailed(e: Throwable) {
        Log.e(if (b == 15) "ColorSectionController" else "IconPackManager", "Options not loaded", e)
    }
}
