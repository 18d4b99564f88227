/*
 * Applies a typed hex color when the keyboard's Done action fires, hiding the keyboard first. Text
 * outside 6 to 9 characters or text that fails to parse turns the field red. Otherwise the color
 * goes through the sheet's onColorChanged, and the picker is moved to match.
 */
package app.jalrovik.ui

import android.content.Context
import android.graphics.Color
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.extra.preferencelib.preferences.colorpicker.ColorPickerPreference
import com.extra.preferencelib.preferences.colorpicker.ColorPickerView

internal class HexInputListener(
    private val host: ColorPickerSheet,

    private val picker: ColorPickerView,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView, i: Int, keyEvent: KeyEvent?): Boolean {
        if (i == EditorInfo.IME_ACTION_DONE) {        // 关闭输入法
            val imm =
                textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(textView.getWindowToken(), 0)

            val sheet = host
            val text = sheet.hexInput.getText().toString()
            // For example, #FFF (4 characters) is rejected, while #336699 (7) and #FF336699 (9)
            // reach the parser.
            if (text.length <= 5 || text.length >= 10) {
                sheet.hexInput.setTextColor(Color.RED)
            } else {
                try {
                    val newColor =
                        ColorPickerPreference.parseHexColor(text.toString()
                        )
                    sheet.onColorChanged(newColor)
                    picker.setColor(newColor, true)
                } catch (e: IllegalArgumentException) {
                    // Number formatting failed, notify user by changing the color to red.
                    sheet.hexInput.setTextColor(Color.RED)
                }
            }
            // Done is always consumed; other actions return false and keep their default handling.
            return true
        }
        return false
    }
}
