/*
 * Reacts to the shape-type spinner in ColorEditBottomSheet. The picked option decides which
 * gradient rows are visible and reshapes the sheet's colorInfo lists. After that, the type is
 * saved, notifyConfigChanged is called and the preview is redrawn. "Normal" works with one color,
 * while "Linear" and "Radius" work with two, so hexCode and colorSource are trimmed or padded to
 * match. The spinner position is stored as the type, so the order of options fixes the stored
 * value.
 */
package app.jalrovik.ui

import android.view.View
import android.widget.AdapterView
import com.galnerel.edit.studio.bean.ColorInfo

class ShapeTypeSelectListener(
    val options: List<String>,
    val parent: ColorEditBottomSheet
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parentView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val selectedOption = this.options[position]

        val b0 = parent.binding
        // An option matching none of the three strings skips all of this, but the type,
        // notification and preview below still run.
        when (selectedOption) {
            "Normal" -> {
                b0.sourceRow.visibility = View.GONE
                b0.sourceLabel.visibility = View.GONE
                b0.linearAngleRow.visibility = View.GONE
                b0.linearStartRow.visibility = View.GONE
                b0.linearEndRow.visibility = View.GONE
                b0.radiusRow.visibility = View.GONE
                b0.radiusCenterRow.visibility = View.GONE
                b0.radiusSizeRow.visibility = View.GONE
                // A single color is kept: an empty list gets opaque white, and two entries keep
                // only the first, e.g. [red, blue] becomes [red]. Any other size stays as it is.
                if (parent.colorInfo.hexCode.isEmpty()) {
                    parent.colorInfo.hexCode = mutableListOf("#FFFFFFFF")
                }
                else {
                    if (parent.colorInfo.hexCode.size == 2) {
                        parent.colorInfo.hexCode = mutableListOf(parent.colorInfo.hexCode[0])
                    }
                }

                // colorSource follows the same rule and defaults to FIXED when empty.
                if (parent.colorInfo.colorSource.isEmpty()) {
                    parent.colorInfo.colorSource = mutableListOf(ColorInfo.FIXED)
                }
                else {
                    if (parent.colorInfo.colorSource.size == 2) {
                        parent.colorInfo.colorSource = mutableListOf(parent.colorInfo.colorSource[0])
                    }
                }
            }
            "Linear" -> {
                b0.sourceRow.visibility = View.VISIBLE
                b0.sourceLabel.visibility = View.VISIBLE
                b0.linearAngleRow.visibility = View.VISIBLE
                b0.linearStartRow.visibility = View.VISIBLE
                b0.linearEndRow.visibility = View.VISIBLE
                b0.radiusRow.visibility = View.GONE
                b0.radiusCenterRow.visibility = View.GONE
                b0.radiusSizeRow.visibility = View.GONE

                // A one-color list gains opaque black as its end color, e.g. [red] becomes [red,
                // #FF000000]. An empty list stays empty and longer lists are untouched.
                if (!parent.colorInfo.hexCode.isEmpty()) {
                    if (parent.colorInfo.hexCode.size == 1) {
                        parent.colorInfo.hexCode = mutableListOf(parent.colorInfo.hexCode[0], "#FF000000")
                    }
                }

                if (!parent.colorInfo.colorSource.isEmpty()) {
                    if (parent.colorInfo.colorSource.size == 1) {
                        parent.colorInfo.colorSource = mutableListOf(
                            parent.colorInfo.colorSource[0],
                            ColorInfo.FIXED
                        )
                    }
                }
            }
            "Radius" -> {
                b0.sourceRow.visibility = View.VISIBLE
                b0.sourceLabel.visibility = View.VISIBLE
                b0.linearAngleRow.visibility = View.GONE
                b0.linearStartRow.visibility = View.GONE
                b0.linearEndRow.visibility = View.GONE
                b0.radiusRow.visibility = View.VISIBLE
                b0.radiusCenterRow.visibility = View.VISIBLE
                b0.radiusSizeRow.visibility = View.VISIBLE

                // Same padding as Linear: a single color gets #FF000000 as its second entry, and
                // colorSource gains FIXED below.
                if (!parent.colorInfo.hexCode.isEmpty()) {
                    if (parent.colorInfo.hexCode.size == 1) {
                        parent.colorInfo.hexCode = mutableListOf(parent.colorInfo.hexCode[0], "#FF000000")
                    }
                }

                if (!parent.colorInfo.colorSource.isEmpty()) {
                    if (parent.colorInfo.colorSource.size == 1) {
                        parent.colorInfo.colorSource = mutableListOf(
                            parent.colorInfo.colorSource[0],
                            ColorInfo.FIXED
                        )
                    }
                }
            }
        }

        // Assigned only after the lists are reshaped, so the preview below reads a type and list
        // sizes that agree.
        parent.colorInfo.type = position
        val context = parent.requireContext()
        utils.AppSettingsUtils.notifyConfigChanged(context)
        parent.updatePreview()
    }

    /**
     * Clearing the selection leaves colorInfo untouched.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
