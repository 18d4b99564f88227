/*
 * Applies a checkbox or switch change to one of several settings screens, chosen by actionId, with
 * target cast to that screen's type. Each branch writes the new state into the screen's model or
 * preferences and then tells the rest of the app, through an EventBus event, a config-changed
 * notice or an adapter refresh. Id 1 does nothing, and any id above 3 treats target as a
 * BlurBottomFragment.
 */
package app.toggle

import android.widget.CompoundButton
import app.jalrovik.ui.BlurBottomFragment
import app.jalrovik.ui.DecorationConfigSheet
import com.gn8.launcher.setting.dock.DockBgSettingActivity
import com.welrovan.auto.wallpaper.event.WallpaperPrefChangeEvent
import com.welrovan.auto.wallpaper.settings.EffectsFragment
import com.welrovan.auto.wallpaper.settings.Prefs
import org.greenrobot.eventbus.EventBus
import utils.AppSettingsUtils

/**
 * Check-change handlers for several settings screens, chosen by the action id.
 */
class MixedToggleListener(private val target: Any, private val actionId: Int) :
    CompoundButton.OnCheckedChangeListener {

    companion object {
        private const val PREF_BLUR_SCREEN_LOCKED = "disable_blur_when_screen_locked_enabled"
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (actionId) {
            0 -> DockBgSettingActivity.setDockLocked(target as DockBgSettingActivity, isChecked)
            // Kind 1 was material Chip's own check listener, merged in by R8; no app code makes it.
            1 -> {}

            2 -> {
                // Blur-when-screen-locked: note disable flag inverted into the pref.
                val fragment = target as EffectsFragment
                // The preference stores the opposite of the switch: a checked switch writes false
                // to the disable key.
                val disabled = !isChecked
                Prefs.get(fragment.context).edit()
                    .putBoolean(PREF_BLUR_SCREEN_LOCKED, disabled)
                    .apply()
                // The event carries the same inverted value and is posted after the preference
                // write, so a listener sees the new value either way.
                EventBus.getDefault().post(
                    WallpaperPrefChangeEvent(PREF_BLUR_SCREEN_LOCKED, disabled)
                )
            }

            3 -> {
                val sheet = target as DecorationConfigSheet
                if (isChecked) {
                    // Only bit 0x100 of target changes and other bits keep their values, e.g.
                    // 0x003 becomes 0x103 when checked and 0x003 again when unchecked.
                    sheet.decoration.target = sheet.decoration.target or 0x100
                } else {
                    sheet.decoration.target = sheet.decoration.target and 0x100.inv()
                }
                AppSettingsUtils.notifyConfigChanged(sheet.requireContext())
                // The whole list is redrawn so its items show the new flag.
                sheet.decorationListAdapter.notifyDataSetChanged()
            }

            else -> {
                val blurFragment = target as BlurBottomFragment
                blurFragment.blur.enabled = isChecked
                AppSettingsUtils.notifyConfigChanged(blurFragment.requireContext())
            }
        }
    }
}
