/*
 * Bottom sheet for the texture effect. It shows the enabled flag, random rotation, the rotation,
 * scale and opacity sliders, two target bits, the fill color and a horizontal list of textures.
 * The caller must set texture before onCreateView reads it. Each switch gets its initial value
 * before its listener is attached. An IconPackViewModel built for "texture" supplies packs,
 * observed through viewLifecycleOwner so delivery stops with the view.
 */
package app.jalrovik.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.jalrovik.DelegatingObserver
import app.toggle.SettingsToggleListener
import com.galnerel.edit.studio.bean.Texture
import databinding.TextureConfigBinding
import edit.listeners.FillToggleListener
import edit.listeners.SwitchListener
import launcher.launcher.note.R

class TextureConfigSheet : BaseConfigSheet() {
    lateinit var binding: TextureConfigBinding
    lateinit var texture: Texture
    lateinit var viewModel: IconPackViewModel

    /**
     * Twenty names, texture01 to texture20, each wrapped in order into a DecorationItem with 0 as
     * its second argument.
     */
    val textures: ArrayList<DecorationItem> =
        arrayListOf(
            "texture01", "texture02", "texture03", "texture04", "texture05",
            "texture06", "texture07", "texture08", "texture09", "texture10",
            "texture11", "texture12", "texture13", "texture14", "texture15",
            "texture16", "texture17", "texture18", "texture19", "texture20"
        )
            .map { DecorationItem(it, 0) }
            .toCollection(ArrayList())
    /**
     * Built at construction, before binding exists, with a callback that gets this sheet.
     */
    val textureAdapter = TextureAdapter(this, g8.a_2(this, 3))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TextureConfigBinding.inflate(inflater, container, false)

        val factory = IconPackViewModelFactory(requireActivity().application, "texture")
        viewModel = ViewModelProvider(this, factory).get(IconPackViewModel::class.java)

        // 开关项
        texture.enabled.let {
            binding.enabledSwitch.isChecked = it
            binding.enabledSwitch.setOnCheckedChangeListener(ToggleListener(this, 0))
        }

        // 滑动条项
        val progressAdapter = androidx.activity.result.b(this, 16)
        // Unlike the other sheets, rotation goes in unshifted. Scale is shifted by 0.5 and then
        // scaled: scale 0 gives 50, 0.5 gives 100 and -0.5 gives 0.
        binding.rotationSlider.binding.seekBar.progress = texture.rotation.toInt()
        binding.scaleSlider.binding.seekBar.progress = ((texture.scale + .5f) * 100f).toInt()
        binding.opacitySlider.binding.seekBar.progress = texture.fill.opacity.toInt()

        // 开关项
        binding.rotationSlider.findViewById<CompoundButton>(R.id.random_rotation)?.run {
            isChecked = texture.randomRotation
            setOnCheckedChangeListener(ToggleListener(this@TextureConfigSheet, 1))
        }

        ((texture.target and 1) > 0).let {
            binding.firstTargetSwitch.isChecked = it
            binding.firstTargetSwitch.setOnCheckedChangeListener(SettingsToggleListener(this, 5))
        }

        ((texture.target and 0x100) > 0).let {
            binding.secondTargetSwitch.isChecked = it
            binding.secondTargetSwitch.setOnCheckedChangeListener(SwitchListener(this, 4))
        }

        binding.rotationSlider.listener = progressAdapter
        binding.scaleSlider.listener = progressAdapter
        binding.opacitySlider.listener = progressAdapter

        // 其他
        binding.textureList.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.textureList.adapter = textureAdapter

        // Color.parseColor throws on an unparseable string, so fill.hexCode must start with a
        // valid color.
        binding.colorView.setBackgroundColor(
            Color.parseColor(
                texture.fill.hexCode[0]
            )
        )
        // colorView and moreButton both use ClickListener, told apart by the number passed with
        // this sheet.
        binding.colorView.setOnClickListener(ClickListener(this, 1))

        binding.moreButton.setOnClickListener(ClickListener(this, 0))

        // 填充项
        texture.fillColor.let {
            binding.fillColorSwitch.isChecked = it
            binding.fillColorSwitch.setOnCheckedChangeListener(FillToggleListener(this, 3))
        }

        // LiveData
        viewModel.packs.observe(
            viewLifecycleOwner,
            DelegatingObserver(1, com.ironsource.sdk.controller.z_2(this, 1))
        )

        return binding.root
    }
}
