/*
 * Bottom sheet for the background shape. Sliders show the rotation, offset and size of background,
 * and a two-row horizontal grid lists adaptive icon shapes resolved from shapeNames. The caller
 * must set background before onCreateView. The four sliders share one listener, and shapeItems is
 * filled during onCreateView before the grid gets its adapter.
 */
package app.jalrovik.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.icon.shape.AdaptiveIconShape
import com.galnerel.edit.studio.bean.Background
import databinding.ShapeConfigBinding
import launcher.utils.getIconShapeByName
import app.theme.TypedDelegate

class ShapeConfigSheet : BaseConfigSheet() {
    lateinit var binding: ShapeConfigBinding
    lateinit var background: Background

    val shapeItems = mutableListOf<AdaptiveIconShape>()
    /**
     * Created when the sheet is constructed, before any view exists.
     */
    val shapeAdapter = ShapeAdapter(this)
    val shapeNames = arrayListOf(
        "circle", "squircle", "ios_roundsq", "teardrop", "hexagon",
        "amber", "stamp", "octagon", "lemon", "hive",
        "round_pentagon", "round_rectangle", "heart", "star", "shape1",
        "shape2", "shape3", "shape4", "shape5", "shape6",
        "shape7", "shape8", "shape9", "shape10", "shape11",
        "shape12", "shape13", "shape14", "shape15"
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ShapeConfigBinding.inflate(inflater, container, false)

        val progressAdapter = TypedDelegate(this, 11)
        // Rotation 0 gives progress 180, and both offsets map 0 to 50, -0.5 to 0 and 0.5 to 100.
        binding.rotationSlider.binding.seekBar.progress = background.rotation.toInt() + 180
        binding.offsetXSlider.binding.seekBar.progress = (background.offset.dx * 100f + 50f).toInt()
        // Progress is set before max, and SeekBar clamps progress to the max it has at that
        // moment.
        binding.offsetXSlider.binding.seekBar.max = 100
        binding.offsetYSlider.binding.seekBar.progress = (background.offset.dy * 100f + 50f).toInt()
        binding.offsetYSlider.binding.seekBar.max = 100
        // Size is scaled by 100 with no shift, so 1.0 gives 100 and 0.5 gives 50.
        binding.sizeSlider.binding.seekBar.progress = (background.size * 100f).toInt()

        binding.rotationSlider.listener = progressAdapter
        binding.sizeSlider.listener = progressAdapter
        binding.offsetXSlider.listener = progressAdapter
        binding.offsetYSlider.listener = progressAdapter

        // Shape
        shapeNames.asSequence()
            .mapNotNull(::getIconShapeByName)
            .mapTo(shapeItems, { it })
        // mapNotNull keeps only names getIconShapeByName resolves, so shapeItems can be shorter than
        // shapeNames.
        binding.shapeList.adapter = shapeAdapter
        // With a span of 2 in horizontal orientation, items fill two rows and scroll sideways. For
        // example, 29 resolved shapes take 15 columns.
        binding.shapeList.layoutManager = GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false)

        return binding.root
    }
}
