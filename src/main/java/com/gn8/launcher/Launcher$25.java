/*
 * Dialog button listener that, on a button press, passes the captured view and package name to
 * Launcher.onPackageDialogConfirmed; the dialog and the clicked button index are ignored.
 */
package com.gn8.launcher;

import android.content.DialogInterface;
import android.view.View;

final class Launcher$25 implements DialogInterface.OnClickListener {
    final Launcher owner;
    final String packageName;
    final View view;

    public Launcher$25(Launcher this$0, View view, String packageName) {
        this.owner = this$0;
        this.view = view;
        this.packageName = packageName;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        Launcher.onPackageDialogConfirmed(this.owner, this.view, this.packageName);
    }
}
