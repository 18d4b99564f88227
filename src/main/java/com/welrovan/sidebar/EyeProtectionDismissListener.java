/*
 * When a dialog closes and element 0 of the shared flag is still false, this rolls eye protection
 * back if the activity's switch was on. It unchecks the switch and saves the off setting. It
 * disables the timing switch, both time rows and both seek bars, and hides whichever overlay the
 * activity uses. The flag is a one-element array, so any holder of the same array can set it
 * before dismissal to skip this rollback.
 */
package com.welrovan.sidebar;

import android.content.DialogInterface;

import app.settings.AppSettingsUtils;

public final class EyeProtectionDismissListener implements DialogInterface.OnDismissListener {
    public final EyeProtectionActivity activity;
    public final boolean[] handled;

    public EyeProtectionDismissListener(EyeProtectionActivity activity, boolean[] handled) {
        this.activity = activity;
        this.handled = handled;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (!this.handled[0]) {
            EyeProtectionActivity activity = this.activity;
            // The switch state is copied into protectionEnabled first. The rest runs only when
            // protection was on at dismissal.
            activity.protectionEnabled = activity.eyeProtectionSwitch.isChecked();
            if (activity.protectionEnabled) {
                activity.protectionEnabled = false;
                activity.eyeProtectionSwitch.setChecked(activity.protectionEnabled);
                AppSettingsUtils.setEyeProtection(activity, activity.protectionEnabled);
                boolean enabled = activity.protectionEnabled;
                activity.eyeTimingSwitch.setEnabled(enabled);
                activity.turnOnTimeLayout.setEnabled(enabled);
                activity.turnOffTimeLayout.setEnabled(enabled);
                activity.colorSeekBar.setEnabled(enabled);
                activity.brightnessSeekBar.setEnabled(enabled);
                if (activity.useWindowOverlay) {
                    activity.windowOverlay.hide();
                } else {
                    activity.compatOverlay.hide();
                }
            }
        }
    }
}
