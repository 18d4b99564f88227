/*
 * Shows a dialog with no dim and rounded corners for editing entry index of a ColorInfo's hexCode
 * and colorSource lists. colorInfo, index and onColorChangeListener must all be set before it is
 * shown. onCreateView picks the fixed or source radio from colorSource, seeds the old panel,
 * picker and hex field from the stored color, and points the picker back at onColorChanged. Every
 * edit, whether from the picker, HexInputListener or ColorSourceListener, writes straight into
 * colorInfo and then calls onColorChangeListener so the caller can redraw.
 */
package app.jalrovik.ui

import android.app.Dialog
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.extra.preferencelib.preferences.colorpicker.ColorPickerPanelView
import com.extra.preferencelib.preferences.colorpicker.ColorPickerView
import com.extra.preferencelib.preferences.colorpicker.OnColorChangedListener
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.MaterialShapeDrawable
import com.galnerel.edit.studio.bean.ColorInfo
import databinding.ColorSelectFragmentBinding
import launcher.launcher.note.R
import java.util.Locale

class ColorPickerSheet  : OnColorChangedListener, View.OnClickListener,
    DialogFragment() {
    lateinit var colorInfo: ColorInfo
    lateinit var binding: ColorSelectFragmentBinding
    @JvmField
    var index: Int = 0
    lateinit var onColorChangeListener: () -> Unit
    lateinit var newColorPanel: ColorPickerPanelView
    lateinit var oldColorPanel: ColorPickerPanelView
    var defaultTextColor = -1
    lateinit var hexInput: EditText

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        if (window != null) {
            window.setDimAmount(0f)
            val shapeDrawable = MaterialShapeDrawable()
            // Corner radius is 24 dp converted with the system density and truncated to whole
            // pixels; for example, density 2.75 gives 66.
            shapeDrawable.setCornerSize(
                AbsoluteCornerSize((24 * Resources.getSystem().displayMetrics.density).toInt().toFloat())
            )
            shapeDrawable.setFillColor(android.content.res.ColorStateList.valueOf(-13619152))
            window.setBackgroundDrawable(shapeDrawable)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ColorSelectFragmentBinding.inflate(inflater, container, false)
        // Any source other than FIXED or "normal" counts as the source mode, and INVISIBLE keeps
        // the picker's space in the layout.
        if(colorInfo.colorSource[index] != ColorInfo.FIXED && colorInfo.colorSource[index] != "normal"){
            binding.a.visibility =View.INVISIBLE
            binding.c.check(R.id.source)
        }else{
            binding.a.visibility =View.VISIBLE
            binding.c.check(R.id.fixed)
        }
        // The initial check above runs before this listener is attached, so opening the dialog
        // neither writes colorSource nor fires onColorChangeListener.
        binding.c.setOnCheckedChangeListener(ColorSourceListener(this))

        //颜色选择器的View
        val picker : ColorPickerView = binding.a.findViewById(R.id.color_picker_view)
        //原颜色
        oldColorPanel = binding.a.findViewById(R.id.old_color_panel)
        //新颜色
        newColorPanel = binding.a.findViewById(R.id.new_color_panel)

        //颜色16进制
        hexInput = binding.a.findViewById(R.id.hex_val)
        hexInput.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        // Captured before any error can occur, so a red error color can later be reset to it.
        defaultTextColor = hexInput.getTextColors().getDefaultColor()
        hexInput.setVisibility(View.VISIBLE)
        hexInput.setOnEditorActionListener(HexInputListener(this, picker))

        picker.setAlphaEnabled(true)

        // Set Hex input filter
        hexInput.setFilters(arrayOf<InputFilter?>(InputFilter.LengthFilter( 9)))
        newColorPanel.setOnClickListener(this)
        binding.b.setOnClickListener(this)
        picker.onColorChangedListener = this
        val originalColor = colorInfo.hexCode[index]
        val colorInt = Color.parseColor(originalColor)
        oldColorPanel.setColor(colorInt)
        picker.setColor(colorInt, true)

        return binding.root
    }

    override fun onColorChanged(color: Int) {
        // Stored as lowercase eight-digit ARGB, so 0xFF336699 becomes #ff336699. The field shows
        // the same text uppercased and drops any red error color.
        colorInfo.hexCode[index] =String.format("#%08x", color)

        newColorPanel.setColor(color)
        hexInput.setText(String.format("#%08x", color).uppercase(Locale.getDefault()))
        hexInput.setTextColor(defaultTextColor)
        onColorChangeListener.invoke()
    }
    override fun onClick(v: View?) {
        dismiss()
        onColorChangeListener.invoke()
    }
}
