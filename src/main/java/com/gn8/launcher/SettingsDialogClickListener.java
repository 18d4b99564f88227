package com.gn8.launcher;

import android.content.DialogInterface;
import android.content.Intent;

import com.gn8.launcher.setting.SettingsActivity;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {

    public final Hotseat$2 owner;

    public SettingsDialogClickListener(Hotseat$2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // owner.this$0 must be a HideAppsShowActivity or the cast fails. The button index is
        // ignored, so any button opens SettingsActivity.
        HideAppsShowActivity hideAppsShowActivity = (HideAppsShowActivity) this.owner.this$0;
        int launchFlags = SettingsActivity.launchFlags;
        hideAppsShowActivity.startActivity(new Intent(hideAppsShowActivity, SettingsActivity.class));
    }
}
