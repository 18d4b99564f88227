/*
 * Builds the shadow settings sheet from shadow. It has a main switch, an inner-stroke switch shown
 * only when hasInnerStroke is true, and a color button. Four sliders for offset X, offset Y,
 * opacity and radius share one TaggedHolder of kind 12.
 */
package app.jalrovik.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.jalrovik.databinding.ShadowBottomBinding
import appcore.TaggedHolder
import edit.listeners.SwitchListener
import app.toggle.SettingsToggleListener

import com.gn8.launcher.flip.ClickRouter

import com.galnerel.edit.studio.bean.Shadow

class ShadowFragment() : BaseConfigSheet() {
    lateinit var shadow: Shadow
    /**
     * Must be set before the view is created; when it is false, the inner-stroke row is hidden and
     * gets no listener.
     */
    var hasInnerStroke = false
    lateinit var binding: ShadowBottomBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        binding = ShadowBottomBinding.inflate(inflater,group,false)
        binding.shadowSwitch.isChecked = shadow.enabled
        binding.shadowSwitch.setOnCheckedChangeListener(SettingsToggleListener(this,3))
        if (hasInnerStroke){
            binding.islLayout.visibility = View.VISIBLE
            binding.islSwitch.isChecked = shadow.inStroke
            binding.islSwitch.setOnCheckedChangeListener(SwitchListener(this,3))
        } else{
            binding.islLayout.visibility=View.GONE;
        }
        binding.shadowColor.setOnClickListener(ClickRouter(this,5))
        val prog = TaggedHolder(this, 12)
        // Offsets are stored as fractions and shown shifted by 16 on the slider
        binding.shadowOffsetX.binding.seekBar.progress = (shadow.offsetX * 100 + 16).toInt()
        binding.shadowOffsetY.binding.seekBar.progress = (shadow.offsetY * 100 + 16).toInt()
        binding.shadowOp.binding.seekBar.progress = shadow.opacity.toInt()
        binding.shadowRadius.binding.seekBar.progress = (shadow.radius).toInt()
        binding.shadowRadius.listener = prog
        binding.shadowOffsetX.listener = prog
        binding.shadowOffsetY.listener = prog
        binding.shadowOp.listener = prog
        return binding.root

    }
}
