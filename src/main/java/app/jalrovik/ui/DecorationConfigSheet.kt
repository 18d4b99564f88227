/*
 * Bottom sheet for editing decorations on the icon. It shows a horizontal list of the decorations
 * in the shared list, which can be selected, removed and reordered by drag, plus controls for the
 * selected decoration: sliders, target and display-mode switches, fill color and a picker of
 * bundled drawables. The caller must set global, decorations, decoration and iconPackManager
 * before the view is created, because onCreateView and setupControls read these lateinit fields.
 * An IconPackViewModel built for "decoration" supplies packs, which are observed for the view's
 * lifetime.
 */
package app.jalrovik.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.gn8.launcher.allapps.ClickDispatcher
import com.gn8.launcher.widget.custom.SettingsClickHandler
import com.galnerel.edit.studio.bean.Decoration
import com.galnerel.edit.studio.bean.Global
import edit.listeners.FillToggleListener
import edit.listeners.SwitchListener
import app.toggle.MixedToggleListener
import databinding.DecorationConfigBinding
import iconpack.IconPackManager
import launcher.launcher.note.R

class DecorationConfigSheet : BaseConfigSheet() {
    lateinit var binding: DecorationConfigBinding

    lateinit var viewModel: IconPackViewModel
    lateinit var global: Global
    /**
     * The caller's shared list. The callbacks below edit this list, while the adapter is given a
     * separate copy.
     */
    lateinit var decorations: ArrayList<Decoration>
    lateinit var decoration: Decoration
    lateinit var iconPackManager: IconPackManager

    /**
     * Built-in picker choices, each pairing a name with its drawable. They are submitted to
     * decorationAdapter in setupControls.
     */
    val decorationItems = arrayListOf<DecorationItem>(
        DecorationItem("decoration01", R.drawable.decoration01),
        DecorationItem("decoration02", R.drawable.decoration02),
        DecorationItem("decoration03", R.drawable.decoration03),
        DecorationItem("decoration04", R.drawable.decoration04),
        DecorationItem("decoration05", R.drawable.decoration05),
        DecorationItem("decoration06", R.drawable.decoration06),
    )

    lateinit var decorationAdapter: IconItemAdapter
    lateinit var decorationListAdapter: DecorationAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DecorationConfigBinding.inflate(inflater, container, false)

        val factory = IconPackViewModelFactory(requireActivity().application, "decoration")
        viewModel = ViewModelProvider(this, factory).get(IconPackViewModel::class.java)

        binding.decorationRv.apply {
            val context = binding.decorationRv.context
            val items = decorations
            // currentList is a new ArrayList holding the same Decoration objects. The adapter
            // shows it, while the select and remove callbacks and ShapeReorderCallback work on the
            // original items list, so the two lists are separate objects.
            val currentList = ArrayList(items)
            decorationListAdapter = DecorationAdapter(this@DecorationConfigSheet, context,
                currentList,
                DecorationSelectCallback(this@apply, items, this@DecorationConfigSheet),
                DecorationRemoveCallback(this@apply, items, this@DecorationConfigSheet)
            )

            layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = decorationListAdapter

            // Drag reordering goes through ShapeReorderCallback, which gets both the adapter and
            // the backing list.
            val touchHelper = ItemTouchHelper(ShapeReorderCallback(decorationListAdapter, items, this@DecorationConfigSheet))
            touchHelper.attachToRecyclerView(this@apply)
        }

        // setupControls reads global and decoration, so both must be set before this point.
        setupControls()
        // Because the observer is bound to viewLifecycleOwner, delivery stops when the view is
        // destroyed.
        viewModel.packs.observe(viewLifecycleOwner, FunctionObserver(g8.a_2(this, 2)))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (view.parent as? View)?.also { matParent ->
            // Only looks the behavior up; throws if the parent is not a bottom sheet
            BottomSheetBehavior.from(matParent)
        }
    }

    fun setupControls() {
        // The shuffle flag comes from Global, so it applies to the whole set rather than to the
        // selected decoration.
        val haveDecorationHead = global.shuffle_decoration

        // 开关项
        binding.shuffleSwitch.isChecked = haveDecorationHead
        binding.shuffleSwitch.setOnCheckedChangeListener(FillToggleListener(this, 1))

        // 滑动条项
        val progressAdapter = androidx.activity.result.b(this, 15)
        // The sliders hold offset values. Rotation 0 gives progress 180, and scale 1.0 gives
        // 1*100-50 = 50. Offsets map 0 to 50, -0.5 to 0 and 0.5 to 100. toInt() truncates toward
        // zero.
        binding.rotationSlider.binding.seekBar.progress = decoration.rotation.toInt() + 180
        binding.scaleSlider.binding.seekBar.progress = (decoration.scale * 100f - 50f).toInt()
        binding.opacitySlider.binding.seekBar.progress = decoration.opacity.toInt()
        binding.offsetXSlider.binding.seekBar.progress = (decoration.offset.dx * 100f + 50f).toInt()
        binding.offsetYSlider.binding.seekBar.progress = (decoration.offset.dy * 100f + 50f).toInt()

        ((decoration.target and 0x100) > 0).let {
            binding.secondTargetSwitch.isChecked = it
            binding.secondTargetSwitch.setOnCheckedChangeListener(MixedToggleListener(this, 3))
        }

        ((decoration.target and 1) > 0).let {
            binding.firstTargetSwitch.isChecked = it
            binding.firstTargetSwitch.setOnCheckedChangeListener(CheckedChangeListener(this, 1))
        }

        (decoration.displaymode == 1).let {
            binding.displayModeSwitch.isChecked = it
            binding.displayModeSwitch.setOnCheckedChangeListener(SwitchListener(this, 1))
        }

        // All five sliders share one listener object.
        binding.rotationSlider.listener = progressAdapter
        binding.scaleSlider.listener = progressAdapter
        binding.opacitySlider.listener = progressAdapter
        binding.offsetXSlider.listener = progressAdapter
        binding.offsetYSlider.listener = progressAdapter

        // 图标列表
        binding.decorationList.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        decorationAdapter = IconItemAdapter(this, OptionsCallback(this, 0))
        decorationAdapter.submitList(decorationItems)
        binding.decorationList.adapter = decorationAdapter

        // 填充项
        decoration.fillColor.let {
            binding.fillColorSwitch.isChecked = it
            binding.fillColorSwitch.setOnCheckedChangeListener(CheckedChangeListener(this, 0))
        }

        // Color.parseColor throws on a string it cannot parse, and indexing fails on an empty
        // list, so fill.hexCode must start with a valid color string.
        binding.colorView.setBackgroundColor(Color.parseColor(decoration.fill.hexCode[0]))
        binding.colorView.setOnClickListener(SettingsClickHandler(this, 5))

        binding.backButton.setOnClickListener(ClickDispatcher(this, 6))
    }
}
