/*
 * Builds the long-shadow settings sheet. The switch and the angle, opacity and size sliders start
 * from shadow; one kind-12 listener is shared by all three sliders, and a kind-2 SwitchListener is
 * attached to the switch.
 */
package app.jalrovik.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.jalrovik.databinding.LongShadowBottomBinding
import app.theme.TypedDelegate
import listeners.ViewListener
import edit.listeners.SwitchListener

import com.galnerel.edit.studio.bean.LongShadow

class LongShadowFragment() : BaseConfigSheet() {
    /**
     * Must be assigned before onCreateView, which reads it; an unset lateinit throws.
     */
    lateinit var shadow: LongShadow
    lateinit var binding: LongShadowBottomBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        binding = LongShadowBottomBinding.inflate(inflater,group,false)
        binding.switchShadowEnabled.isChecked = shadow.enabled
        binding.switchShadowEnabled.setOnCheckedChangeListener(SwitchListener(this,2))
        val prog: ViewListener = TypedDelegate(this, 12)
        // The angle slider is offset so that -180..180 maps onto a non-negative range
        binding.lsAngle.binding.seekBar.progress=(shadow.angle+180).toInt()
        binding.lsOp.binding.seekBar.progress=shadow.opacity.toInt()
        binding.lsSize.binding.seekBar.progress=shadow.radius.toInt()
        binding.lsSize.listener = prog
        binding.lsAngle.listener = prog;
        binding.lsOp.listener = prog;
        return binding.root

    }
}
