/*
 * Bottom sheet for the glossy effect. It shows the enabled flag, the angle, radius and opacity
 * sliders and the second-target bit from glossy, and attaches listeners built with this sheet. The
 * caller must set glossy before onCreateView reads it, and each control gets its initial value
 * before its listener is attached.
 */
package app.jalrovik.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galnerel.edit.studio.bean.Glossy
import com.welrovan.auto.wallpaper.gallery.ForwardingCallback
import databinding.GlossyConfigBinding
import app.toggle.SettingsToggleListener
import edit.listeners.FillToggleListener

/**
 * 光效配置UI
 */
class GlossyConfigSheet : BaseConfigSheet() {
    lateinit var binding: GlossyConfigBinding
    lateinit var glossy: Glossy

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GlossyConfigBinding.inflate(inflater, container, false)

        // 开关项
        glossy.enabled.let {
            binding.enabledSwitch.isChecked = it
            binding.enabledSwitch.setOnCheckedChangeListener(FillToggleListener(this, 2))
        }

        // 滑动条项
        val progressAdapter = ForwardingCallback(this, 6)
        // Angle 0 gives progress 180. Radius is scaled by 100 and shifted by 100, so radius 0
        // gives 100 and -1 gives 0. Opacity passes unchanged, truncated by toInt().
        binding.angleSlider.binding.seekBar.progress = glossy.angle.toInt() + 180
        binding.radiusSlider.binding.seekBar.progress = (glossy.radius * 100f + 100f).toInt()
        binding.opacitySlider.binding.seekBar.progress = glossy.opacity.toInt()

        // 开关项
        ((glossy.target and 0x100) > 0).let {
            binding.secondTargetSwitch.isChecked = it
            binding.secondTargetSwitch.setOnCheckedChangeListener(SettingsToggleListener(this, 2))
        }

        binding.angleSlider.listener = progressAdapter
        binding.radiusSlider.listener = progressAdapter
        binding.opacitySlider.listener = progressAdapter
        return binding.root
    }
}
