/*
 * Applies a checkbox or switch change to a boolean setting on one of several settings screens,
 * chosen by actionId, with target cast to the matching screen type. Each branch updates a model
 * field or a flag bit and then passes the change on. The dock case goes through its activity, the
 * sidebar case through its adapter and default preferences, and the glossy, shadow, stroke and
 * texture cases through AppSettingsUtils.notifyConfigChanged. Any id above 4 treats target as a
 * TextureConfigSheet.
 */
package app.toggle

import android.preference.PreferenceManager
import android.widget.CompoundButton
import app.jalrovik.ui.GlossyConfigSheet
import app.jalrovik.ui.ShadowFragment
import app.jalrovik.ui.StrokeFragment
import app.jalrovik.ui.TextureConfigSheet
import com.gn8.launcher.setting.dock.DockBgSettingActivity
import com.welrovan.sidebar.SiderBarConfigActivity
import utils.AppSettingsUtils

/**
 * Boolean-flag toggles — wires a CheckBox/Switch to a pref key or a setting
 * flag, chosen by the action id.
 */
class SettingsToggleListener(private val target: Any, private val actionId: Int) :
    CompoundButton.OnCheckedChangeListener {

    companion object {
        private const val PREF_SIDE_BAR = "pref_desktop_enable_side_bar"
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (actionId) {
            0 -> DockBgSettingActivity.setDockVisible(target as DockBgSettingActivity, isChecked)

            1 -> {
                val activity = target as SiderBarConfigActivity
                // If the adapter does not exist yet, the adapter step is skipped and only the
                // preference below is written.
                activity.sidebarAdapter?.apply {
                    showSideBar = isChecked
                    notifyDataSetChanged()
                }
                PreferenceManager.getDefaultSharedPreferences(activity)
                    .edit()
                    .putBoolean(PREF_SIDE_BAR, isChecked)
                    .apply()
            }

            2 -> {
                val sheet = target as GlossyConfigSheet
                // Only bit 0x100 changes, e.g. a target of 0x1 becomes 0x101 when checked and 0x1
                // again when unchecked.
                sheet.glossy.target = if (isChecked) {
                    sheet.glossy.target or 0x100
                } else {
                    sheet.glossy.target and 0x100.inv()
                }
                AppSettingsUtils.notifyConfigChanged(sheet.requireContext())
            }

            3 -> {
                val sheet = target as ShadowFragment
                sheet.shadow.enabled = isChecked
                AppSettingsUtils.notifyConfigChanged(sheet.requireContext())
            }

            4 -> {
                val sheet = target as StrokeFragment
                sheet.stroke.enabled = isChecked
                AppSettingsUtils.notifyConfigChanged(sheet.requireContext())
            }

            else -> {
                val sheet = target as TextureConfigSheet
                // Texture uses the lowest bit (value 1) instead of 0x100, e.g. 0x100 becomes 0x101
                // when checked and 0x100 again when unchecked.
                sheet.texture.target = if (isChecked) {
                    sheet.texture.target or 1
                } else {
                    sheet.texture.target and 1.inv()
                }
                AppSettingsUtils.notifyConfigChanged(sheet.requireContext())
            }
        }
    }
}
