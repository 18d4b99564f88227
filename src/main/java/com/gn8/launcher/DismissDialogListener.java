/*
 * Dialog button handler that adds one to Launcher's static dismiss count and then closes the
 * dialog.
 */
package com.gn8.launcher;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Launcher.setDismissCount(Launcher.getDismissCount() + 1);
        dialog.dismiss();
    }
}
