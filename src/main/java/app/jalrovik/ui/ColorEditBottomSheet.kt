/*
 * Edits one ColorInfo in place, which the host assigns to colorInfo before showing the sheet.
 * onCreateView copies its type, angle, start points, radius and offsets into the type list and
 * slider controls, then hands every slider the same listener object. updatePreview redraws the two
 * color swatches from hexCode and rebinds their click handlers, so it can be called again whenever
 * the colors change.
 */
package app.jalrovik.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.android.billingclient.api.o_2
import com.gn8.launcher.widget.custom.SettingsClickHandler
import com.gn8.launcher.widget.custom.WidgetClickHandler
import com.galnerel.edit.studio.bean.ColorInfo
import databinding.ColorEditBottomSheetBinding
import launcher.launcher.note.R

class ColorEditBottomSheet  : BaseConfigSheet() {
    val TAG = "ColorEditBottomSheet"
    lateinit var colorInfo: ColorInfo
    lateinit var binding: ColorEditBottomSheetBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView: View =
            layoutInflater.inflate(R.layout.lib_color_edit_bottom_container, container, false)
        binding = ColorEditBottomSheetBinding.bind(rootView)

        val spinnerItems = listOf("Normal", "Linear", "Radius")
        val adapter = ArrayAdapter<String>(
            requireContext(),
            R.layout.color_spinner_item,
            spinnerItems
        )

        binding.j.adapter = adapter
        binding.j.onItemSelectedListener = ShapeTypeSelectListener(spinnerItems, this)
        // Selection is by position, so colorInfo.type must be 0, 1 or 2 to match the three labels
        // listed above.
        binding.j.setSelection(colorInfo.type)

        val listener  = o_2(this, 12)
        // The angle is shifted by 180 so a range centered on zero fits a non-negative progress;
        // for example, -45 becomes 135.
        binding.a.binding.seekBar.progress = colorInfo.angle.toInt() + 180

        // Start points are stored as fractions centered on zero, so 0.25 maps to 0.25*100+50 = 75.
        // Any count other than exactly two falls back to 50 and 100.
        if(colorInfo.startPoints.size == 2){
            binding.f.binding.seekBar.progress = (colorInfo.startPoints[0]*100+50).toInt()
            binding.g.binding.seekBar.progress = (colorInfo.startPoints[1]*100+50).toInt()
        }else{
            binding.f.binding.seekBar.progress =50
            binding.g.binding.seekBar.progress =100

        }
        binding.h.binding.seekBar.progress = colorInfo.radius.toInt()
        binding.d.binding.seekBar.progress = (colorInfo.offsetX*100+50).toInt()
        binding.e.binding.seekBar.progress = (colorInfo.offsetY*100+50).toInt()


        binding.a.listener = listener
        binding.f.listener = listener
        binding.g.listener = listener
        binding.h.listener = listener
        binding.d.listener = listener
        binding.e.listener = listener
        updatePreview()

        return rootView
    }
    fun updatePreview() {
        val info = colorInfo
        // An empty list shows white and one color fills only the first swatch. Two or more use the
        // first two and ignore the rest, and Color.parseColor throws on a malformed string.
        if (info.hexCode.isEmpty()) {
            binding.b.setBackgroundColor(Color.WHITE)
            binding.c.visibility = View.GONE
        }else if (info.hexCode.size == 1) {
            val color = Color.parseColor(info.hexCode.get(0))
            binding.b.setBackgroundColor(color)
            binding.c.visibility = View.GONE
        } else {
            val firstColor = Color.parseColor(info.hexCode.get(0))
            binding.b.setBackgroundColor(firstColor)
            val secondColor = Color.parseColor(info.hexCode.get(1))
            binding.c.setBackgroundColor(secondColor)
            binding.c.visibility = View.VISIBLE
        }
        binding.b.setOnClickListener(WidgetClickHandler(this,6))
        binding.c.setOnClickListener(SettingsClickHandler(this , 4))

    }
}
