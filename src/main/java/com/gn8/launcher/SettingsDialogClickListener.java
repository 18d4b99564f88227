/*
 * Dialog button listener for HideAppsShowActivity that opens SettingsActivity, using the activity
 * reached through owner.this$0.
 */
package com.gn8.launcher;

import android.content.DialogInterface;
import android.content.Intent;

import com.gn8.launcher.setting.SettingsActivity;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {

    public final HideAppsShowActivity$1 owner;

    public SettingsDialogClickListener(HideAppsShowActivity$1 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index is ignored, so any button opens SettingsActivity.
        HideAppsShowActivity hideAppsShowActivity = this.owner.this$0;
        // The activity itself is the Intent context, so SettingsActivity opens in the same task.
        hideAppsShowActivity.startActivity(new Intent(hideAppsShowActivity, SettingsActivity.class));
    }
}
