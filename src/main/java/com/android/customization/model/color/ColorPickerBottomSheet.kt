/*
 * Bottom sheet that hosts the hue and alpha seek bars of a custom color picker and forwards every
 * change to the holder in controller. The layout comes from the constructor's id, views are looked
 * up after the superclass inflates it, and the dialog window is only lightly dimmed.
 */
package com.android.customization.model.color

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import launcher.launcher.note.R

class ColorPickerBottomSheet(layoutId: Int) : BottomSheetDialogFragment(layoutId) {
    lateinit var colorHubView: ColorPickHueView
    lateinit var alphaView: ColorPickSatView
    var controller: ColorCustomHolder? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window!!.setDimAmount(0.1f)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = super.onCreateView(inflater, container, savedInstanceState)
        if (v != null) {
            colorHubView = v.findViewById(R.id.hue_seekbar)
            alphaView = v.findViewById(R.id.alpha_seekbar)
            // Both seek bars report to the same listener
            val listener = HsvColorPicker.HSVListener {
                // controller may still be null when a bar moves, and the change is then dropped
                // rather than kept.
                controller?.setPreviewData(it)
            }
            colorHubView.listener = listener
            alphaView.listener = listener
        }
        return v
    }
}
