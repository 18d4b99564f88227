/*
 * Keeps the sheet's current colorSource entry in step with the radio choice and shows the picker
 * only for FIXED. It notifies the host after every check change, including an id that matches
 * neither button.
 */
package app.jalrovik.ui

import android.view.View
import android.widget.RadioGroup
import com.galnerel.edit.studio.bean.ColorInfo
import launcher.launcher.note.R

internal class ColorSourceListener(
    private val host: ColorPickerSheet,
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(radioGroup: RadioGroup?, checkedId: Int) {
        val sheet = host
        if (checkedId == R.id.fixed) {
            sheet.binding.a.visibility = View.VISIBLE
            sheet.colorInfo.colorSource.set(sheet.index, ColorInfo.FIXED)

        } else if (checkedId == R.id.source) {
            sheet.binding.a.visibility = View.INVISIBLE
            sheet.colorInfo.colorSource.set(sheet.index, ColorInfo.SOURCE)
        }
        sheet.onColorChangeListener.invoke()
    }
}
