package com.gn8.launcher.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.provider.Settings
import app.flags.UiUtils

/** Asks the user to make this launcher the default home app. */
class SetDefaultLauncherDialog(context: Context) : Dialog(context) {

    companion object {
        /** The "set default" button: closes the dialog and opens the system's home app choice. */
        fun onSetDefaultClick(dialog: SetDefaultLauncherDialog) {
            dialog.dismiss()
            UiUtils.startActivitySafely(
                dialog.context,
                Intent(Settings.ACTION_HOME_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }

        /** Any other button closes the dialog. */
        fun onDialogClicked(dialog: SetDefaultLauncherDialog) {
            dialog.dismiss()
        }
    }
}
