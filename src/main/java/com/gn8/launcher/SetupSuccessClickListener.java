/*
 * Dialog button listener for HideAppsShowActivity that stores a value for the two-finger swipe-up
 * gesture preference and then shows a success toast.
 */
package com.gn8.launcher;

import android.content.DialogInterface;
import android.widget.Toast;

import com.gn8.launcher.setting.LauncherPrefs;

import launcher.launcher.note.R;

public final class SetupSuccessClickListener implements DialogInterface.OnClickListener {

    public final HideAppsShowActivity$1 owner;

    public SetupSuccessClickListener(HideAppsShowActivity$1 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        HideAppsShowActivity hideAppsShowActivity = this.owner.this$0;
        // Writes the fixed string "13" under pref_guesture_two_fingers_up; the button index i is
        // not checked, so any button of the dialog does this.
        LauncherPrefs.putString(hideAppsShowActivity, "pref_guesture_two_fingers_up", "13");
        Toast.makeText(hideAppsShowActivity, R.string.set_up_successful, Toast.LENGTH_SHORT).show();
    }
}
