/*
 * Routes taps on icon-editor option rows to bottom-sheet editors for the icon background. The
 * fragment registers itself as the click handler at construction. Each row key then opens a sheet
 * that is handed one part of iconConfig's background: the background itself for shape, or its
 * fill, shadow, inner shadow or stroke. Every branch dereferences iconConfig with !!, so a tap
 * before the config is set throws.
 */
package app.jalrovik.ui

import com.galnerel.edit.studio.bean.ColorInfo

class EditOptionsFragment : IconEditFragment(), ConfigItemClickListener2 {
    init {
        // Set in init so the base class delivers row clicks to onConfigItemClick from the start.
        itemClickHandler = this
    }

    override fun onConfigItemClick(item: ConfigItem) {
        when (item.key) {
            "Shape" -> {
                val shapeFragment = ShapeConfigSheet()
                shapeFragment.background = iconConfig!!.background
                shapeFragment.show(childFragmentManager, "BackgroundShapeBottomSheetFragment")
            }

            "Color" -> {
                // The colour sheet is given fill!!, so a missing fill is first replaced with a
                // default ColorInfo.
                if (iconConfig!!.background.fill == null) {
                    iconConfig!!.background.fill = ColorInfo()
                }

                val colorBottomSheet = ColorEditBottomSheet()
                colorBottomSheet.colorInfo = iconConfig!!.background.fill!!
                colorBottomSheet.show(childFragmentManager, "ColorEditBottomSheetFragment")
            }

            "Shadow" -> {
                // Opening a shadow or stroke editor switches that effect on before the sheet is
                // shown.
                iconConfig!!.background.shadow.enabled = true
                val shadowBottomSheetFragment = ShadowFragment()
                shadowBottomSheetFragment.shadow = iconConfig!!.background.shadow
                shadowBottomSheetFragment.show(childFragmentManager, "ShadowBottomSheetFragment")
            }

            "InnerShadow" -> {
                iconConfig!!.background.innerShadow.enabled = true

                val shadowBottomSheetFragment = ShadowFragment()
                shadowBottomSheetFragment.shadow = iconConfig!!.background.innerShadow
                shadowBottomSheetFragment.show(childFragmentManager, "ShadowBottomSheetFragment")
                shadowBottomSheetFragment.hasInnerStroke = true
            }

            "Stroke" -> {
                iconConfig!!.background.stroke.enabled = true
                val strokeBottomSheetFragment = StrokeFragment()
                strokeBottomSheetFragment.stroke = iconConfig!!.background.stroke
                strokeBottomSheetFragment.show(childFragmentManager, "StrokeBottomSheetFragment")
            }

            else -> {}
        }
    }
}
