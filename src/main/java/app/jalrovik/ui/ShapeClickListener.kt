/*
 * Handles a tap on one shape cell. It looks up the shape at the bound index in
 * ShapeConfigSheet.shapeItems, maps it to a string key and stores that key in background.shape,
 * then calls AppSettingsUtils.notifyConfigChanged. One listener is made per bind, and it holds the
 * sheet and the index fixed at that moment.
 */
package app.jalrovik.ui

import android.view.View
import app.icon.shape.AdaptiveIconShape
import utils.AppSettingsUtils

class ShapeClickListener (private val adapter: ShapeConfigSheet, private val shapeIndex: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The when compares the list entry against AdaptiveIconShape constants in order, and the
        // first match decides the string. Renaming a string here therefore changes what later
        // readers of background.shape receive.
        adapter.background.shape = when (adapter.shapeItems[shapeIndex]) {
            // A null entry and NONE both give "none".
            null, AdaptiveIconShape.NONE -> "none"

            AdaptiveIconShape.SQUARE -> "square"
            AdaptiveIconShape.ICON_SHAPE_SQUARE_SMALL_ROUND -> "square_small_corner"
            AdaptiveIconShape.CIRCLE -> "circle"
            AdaptiveIconShape.SQUIRCLE -> "squircle"
            // Two constants share "round_square", so the key alone cannot tell which of them was
            // picked.
            AdaptiveIconShape.ICON_SHAPE_IOS, AdaptiveIconShape.IOS_SQUARE -> "round_square"
            AdaptiveIconShape.TEARDROP -> "teardrop"

            AdaptiveIconShape.ICON_SHAPE_HEXAGON -> "hexagon"
            AdaptiveIconShape.ICON_SHAPE_AMBER -> "amber"
            AdaptiveIconShape.ICON_SHAPE_STAMP -> "stamp"
            AdaptiveIconShape.ICON_SHAPE_OCTAGON -> "octagon"

            AdaptiveIconShape.ICON_SHAPE_LEMON -> "lemon"
            AdaptiveIconShape.ICON_SHAPE_HIVE -> "hive"
            AdaptiveIconShape.ICON_SHAPE_ROUND_PENTAGON -> "round_pentagon"
            AdaptiveIconShape.ICON_SHAPE_ROUND_RECTANGLE -> "round_rectangle"

            AdaptiveIconShape.ICON_SHAPE_HEART -> "heart"
            AdaptiveIconShape.ICON_SHAPE_STAR -> "star"

            // Numbered shapes map directly; for example ICON_SHAPE_7 gives "shape7".
            AdaptiveIconShape.ICON_SHAPE_1 -> "shape1"
            AdaptiveIconShape.ICON_SHAPE_2 -> "shape2"
            AdaptiveIconShape.ICON_SHAPE_3 -> "shape3"
            AdaptiveIconShape.ICON_SHAPE_4 -> "shape4"
            AdaptiveIconShape.ICON_SHAPE_5 -> "shape5"
            AdaptiveIconShape.ICON_SHAPE_6 -> "shape6"
            AdaptiveIconShape.ICON_SHAPE_7 -> "shape7"
            AdaptiveIconShape.ICON_SHAPE_8 -> "shape8"
            AdaptiveIconShape.ICON_SHAPE_9 -> "shape9"
            AdaptiveIconShape.ICON_SHAPE_10 -> "shape10"
            AdaptiveIconShape.ICON_SHAPE_11 -> "shape11"
            AdaptiveIconShape.ICON_SHAPE_12 -> "shape12"
            AdaptiveIconShape.ICON_SHAPE_13 -> "shape13"
            AdaptiveIconShape.ICON_SHAPE_14 -> "shape14"
            AdaptiveIconShape.ICON_SHAPE_15 -> "shape15"

            AdaptiveIconShape.ICON_SHAPE_BUTTERFLY -> "butterfly"
            AdaptiveIconShape.ICON_SHAPE_CLOUD -> "cloud"
            AdaptiveIconShape.ICON_SHAPE_FIRE -> "fire"
            AdaptiveIconShape.ICON_SHAPE_FRIED_EGG -> "fried_egg"
            AdaptiveIconShape.ICON_SHAPE_MILK -> "milk"
            AdaptiveIconShape.ICON_SHAPE_MANGO -> "mango"
            AdaptiveIconShape.ICON_SHAPE_SUGAR -> "sugar"
            AdaptiveIconShape.ICON_SHAPE_TOAST -> "toast"

            AdaptiveIconShape.STAR_12 -> "star_12"
            // Here the key differs from the constant name: STAR_12_ROUNDED is stored as
            // "four_leaf".
            AdaptiveIconShape.STAR_12_ROUNDED -> "four_leaf"

            AdaptiveIconShape.ICON_SHAPE_FLOWER_1 -> "flower_1"
            AdaptiveIconShape.ICON_SHAPE_FLOWER_2 -> "flower_2"
            AdaptiveIconShape.ICON_SHAPE_FLOWER_3 -> "flower_3"
            AdaptiveIconShape.ICON_SHAPE_FLOWER_4 -> "flower_4"
            AdaptiveIconShape.ICON_SHAPE_FLOWER_5 -> "flower_5"
            AdaptiveIconShape.ICON_SHAPE_FLOWER_6 -> "flower_6"
            AdaptiveIconShape.ICON_SHAPE_FLOWER_7 -> "flower_7"
            AdaptiveIconShape.ICON_SHAPE_FLOWER_8 -> "flower_8"
            AdaptiveIconShape.ICON_SHAPE_FLOWER_9 -> "flower_9"
            AdaptiveIconShape.ICON_SHAPE_FLOWER_10 -> "flower_10"
            AdaptiveIconShape.ICON_SHAPE_FLOWER_11 -> "flower_11"
            AdaptiveIconShape.ICON_SHAPE_FLOWER_12 -> "flower_12"

            // Any entry matching none of the constants above falls to the else branch and is
            // stored as "customize".
            AdaptiveIconShape.ICON_SHAPE_APPLE -> "apple"
            else -> "customize"
        }
        // Runs after the assignment, so whatever reacts to the change sees the new key;
        // requireContext throws if the sheet is no longer attached.
        AppSettingsUtils.notifyConfigChanged(adapter.requireContext())
    }
}
