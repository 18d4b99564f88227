package handlers

import android.graphics.Color
import app.jalrovik.ui.ColorEditBottomSheet
import app.jalrovik.ui.DecorationConfigSheet

/**
 * Runs each time the colour picker has written a new colour into the sheet's colour info; [kind]
 * says which sheet shows it again.
 */
class ColorChangeCallback(
    val target: Any,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> (target as ColorEditBottomSheet).updatePreview()
            4 -> with(target as DecorationConfigSheet) {
                binding.colorView.setBackgroundColor(Color.parseColor(decoration.fill.hexCode[0]))
            }
            // The texture sheet's colour swatch shows the fill's first colour again.
            2 -> with(target as app.jalrovik.ui.TextureConfigSheet) {
                binding.colorView.setBackgroundColor(Color.parseColor(texture.fill.hexCode[0]))
            }
        }
    }
}
