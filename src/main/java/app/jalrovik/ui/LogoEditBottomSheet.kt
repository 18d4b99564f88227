/*
 * Fills the logo editor from a Logo assigned before showing. Rotation, offsets and size are mapped
 * onto sliders that all share one listener holder.
 */
package app.jalrovik.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import appcore.TaggedHolder
import com.gn8.launcher.widget.custom.SettingsClickHandler
import com.galnerel.edit.studio.bean.Logo
import databinding.DecorationBottomBinding

class LogoEditBottomSheet : BaseConfigSheet() {
    lateinit var logo: Logo
    lateinit var binding: DecorationBottomBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DecorationBottomBinding.inflate(
            inflater,
            container,
            false
        )
        val listener = TaggedHolder(this, 11)

        // Rotation is shifted by 180 so it starts at zero. Offsets are fractions centered at 50 on
        // a 0 to 100 range, so dx 0.2 gives 70, and size 0.8 gives 80.
        binding.a.binding.seekBar.progress =logo.rotation.toInt()+180

        binding.d.binding.seekBar.progress = (100*logo.offset.dx +50).toInt()
        binding.d.binding.seekBar.max = 100
        binding.e.binding.seekBar.progress = (100*logo.offset.dy +50).toInt()
        binding.e.binding.seekBar.max = 100

        binding.f.binding.seekBar.progress =(logo.size * 100).toInt()


        binding.a.listener = listener
        binding.f.listener = listener
        binding.d.listener = listener
        binding.e.listener = listener
        binding.h.listener = listener
        binding.g.listener = listener
        binding.c.text = "当前IconPack: Default"
        binding.b.setOnClickListener(SettingsClickHandler(this, 6))


        return binding.root
    }




}
