/*
 * Builds the stroke settings sheet. The switch and the width and opacity sliders start from
 * stroke, and both sliders share one TypedDelegate of kind 13.
 */
package app.jalrovik.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.jalrovik.databinding.StrokeBottomBinding
import app.theme.TypedDelegate
import app.toggle.SettingsToggleListener

import com.gn8.launcher.widget.custom.SettingsClickHandler

import com.galnerel.edit.studio.bean.Stroke

class StrokeFragment() : BaseConfigSheet() {
    /**
     * Must be assigned before onCreateView runs, since it reads this.
     */
    lateinit var stroke: Stroke
    lateinit var binding: StrokeBottomBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        binding = StrokeBottomBinding.inflate(inflater,group,false)
        binding.switchStrokeEnabled.isChecked = stroke.enabled
        binding.switchStrokeEnabled.setOnCheckedChangeListener(SettingsToggleListener(this,4))
        binding.logoResSelect.setOnClickListener(SettingsClickHandler(this,7))
        // Width is shown scaled by 100, e.g. width 0.12 gives progress 12; opacity is read from
        // the stroke's fill.
        binding.strokeSize.binding.seekBar.progress = (stroke.width * 100).toInt()
        binding.strokeOp.binding.seekBar.progress = stroke.fill.opacity.toInt()
        val prog= TypedDelegate(this, 13)
        binding.strokeSize.listener = prog
        binding.strokeOp.listener = prog

        return binding.root

    }
}
