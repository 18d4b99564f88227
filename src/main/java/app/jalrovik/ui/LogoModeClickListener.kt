/*
 * Writes the mode at the clicked row's position into the host's logo, closes the dialog, then
 * tells AppSettingsUtils the config changed.
 */
package app.jalrovik.ui

import android.content.DialogInterface
import utils.AppSettingsUtils

internal class LogoModeClickListener(
    private val host: EffectMenuFragment,

    private val modes: IntArray,
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        val fragment = host

        fragment.iconConfig!!.logo.mode = modes.get(i)
        dialogInterface.dismiss()

        AppSettingsUtils.notifyConfigChanged(fragment.requireContext())
    }
}
