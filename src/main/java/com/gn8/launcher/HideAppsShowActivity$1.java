package com.gn8.launcher;

import android.app.AlertDialog;

import launcher.launcher.note.R;

/** Offers the two-fingers-up gesture for opening the hidden apps; OK sets it (SetupSuccessClickListener), the neutral button opens the settings. */
final class HideAppsShowActivity$1 implements Runnable {
    final HideAppsShowActivity this$0;

    HideAppsShowActivity$1(HideAppsShowActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(this$0)
                .setTitle(R.string.hidden_apps_title)
                .setMessage(R.string.gesture_two_fingers_up)
                .setPositiveButton(android.R.string.ok, new SetupSuccessClickListener(this))
                .setNeutralButton(R.string.settings_button_text, new SettingsDialogClickListener(this))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
