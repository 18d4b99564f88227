package androidx.activity.result

import app.jalrovik.ui.DecorationConfigSheet
import app.jalrovik.ui.TextureConfigSheet
import listeners.ViewListener
import utils.AppSettingsUtils

/**
 * The app's own slider listener that the build placed in this package (not a class of the
 * androidx library). It turns a studio slider's raw progress back into the value its sheet shifted
 * it from, then tells the studio the config changed. Kind 15 edits the decoration sheet's
 * decoration, kind 16 the texture sheet's texture.
 */
class b(@JvmField val a: Any, @JvmField val b: Int) : ViewListener {
    override fun onValueChanged(key: String, value: Float) {
        when (b) {
            15 -> with(a as DecorationConfigSheet) {
                when (key) {
                    "angle" -> decoration.rotation = value - 180
                    "scale" -> decoration.scale = (value + 50) / 100
                    "opacity" -> decoration.opacity = value
                    "horizon_dist" -> decoration.offset.dx = (value - 50) / 100
                    "vertical_dist" -> decoration.offset.dy = (value - 50) / 100
                }
                AppSettingsUtils.notifyConfigChanged(requireContext())
            }
            16 -> with(a as TextureConfigSheet) {
                when (key) {
                    "angle" -> texture.rotation = value
                    "scale" -> texture.scale = value / 100 - 0.5f
                    "opacity" -> texture.fill.opacity = value
                }
                AppSettingsUtils.notifyConfigChanged(requireContext())
            }
        }
    }
}
