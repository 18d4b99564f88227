/*
 * A switch listener that writes the checked state into one of five targets, chosen by kind. Kind 0
 * only sets a flag on the edit activity. Kinds 1 to 4 update a config model and then call
 * notifyConfigChanged.
 */
package edit.listeners

import android.widget.CompoundButton
import app.jalrovik.ui.DecorationConfigSheet
import app.jalrovik.ui.LongShadowFragment
import app.jalrovik.ui.ShadowFragment
import app.jalrovik.ui.TextureConfigSheet
import utils.AppSettingsUtils
import com.welrovan.editlib.EditInfoActivity

class SwitchListener(val target: Any, val kind: Int) : CompoundButton.OnCheckedChangeListener {

	override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
		when (kind) {
			0 -> {
				(target as EditInfoActivity).optionChecked = isChecked
			}

			1 -> {
				(target as DecorationConfigSheet).decoration.displaymode = if (isChecked) 1 else 0

				val context = target.requireContext()
				AppSettingsUtils.notifyConfigChanged(context)
			}

			2 -> {
				(target as LongShadowFragment).shadow.enabled = isChecked

				val context = target.requireContext()
				AppSettingsUtils.notifyConfigChanged(context)
			}

			3 -> {
				(target as ShadowFragment).shadow.inStroke = isChecked

				val context = target.requireContext()
				AppSettingsUtils.notifyConfigChanged(context)
			}
			else -> {
				// Every kind above 3 lands here, so such a listener must be given a
				// TextureConfigSheet.
				target as TextureConfigSheet

				// the switch sets or clears bit 0x100 of the texture target
				target.texture.target =
					if (isChecked) target.texture.target or 0x100
					else target.texture.target and 0x100.inv()

				val context = target.requireContext()
				AppSettingsUtils.notifyConfigChanged(context)
			}
		}
	}
}
