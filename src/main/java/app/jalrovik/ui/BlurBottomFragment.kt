/*
 * Builds a bottom sheet for a Blur. It inflates the layout and copies the blur's state into an
 * enable switch and four seek bars. It then hooks a toggle listener to the switch and one shared
 * listener to the angle, offset and size sections. blur must be assigned before the view is
 * created.
 */
package app.jalrovik.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.toggle.MixedToggleListener
import com.galnerel.edit.studio.bean.Blur
import launcher.launcher.note.R
import launcher.launcher.note.databinding.LibLogoBlurBottomContainerBinding

class BlurBottomFragment : BaseConfigSheet() {
    lateinit var binding: LibLogoBlurBottomContainerBinding

    lateinit var blur: Blur

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.lib_logo_blur_bottom_container, container, false)
        // Set before the listener is attached below, so loading the stored state does not fire it.
        binding.enableSwitch.isChecked = blur.enabled

        val toggleListener = MixedToggleListener(this, 4)
        binding.enableSwitch.setOnCheckedChangeListener(toggleListener)

        val sliderListener = com.android.billingclient.api.o_2(this, 13)

        // Progress is the value moved into a non-negative range: angle -90 gives 90, offset -20
        // gives 30, size 0.5 gives 50, and toInt drops fractions.
        binding.angleSection.binding.seekBar.progress = (blur.angle + 180).toInt()
        binding.offsetXSection.binding.seekBar.progress = (blur.offsetX + 50).toInt()
        binding.offsetYSection.binding.seekBar.progress = (blur.offsetY + 50).toInt()
        binding.sizeSection.binding.seekBar.progress = (blur.size * 100).toInt()

        binding.sizeSection.listener = sliderListener
        binding.angleSection.listener = sliderListener
        binding.offsetXSection.listener = sliderListener
        binding.offsetYSection.listener = sliderListener

        return binding.root
    }
}
