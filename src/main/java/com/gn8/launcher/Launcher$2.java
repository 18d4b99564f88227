/*
 * Runnable that runs one of four Launcher tasks picked by the index: hiding the notification bar,
 * detaching the desktop progress bar, leaving spring-loaded drag mode after a delay, or binding a
 * held list of apps.
 */
package com.gn8.launcher;

import android.view.View;
import android.view.ViewGroup;

import launcher.launcher.note.R;

final class Launcher$2 implements Runnable {
    // selects which task run() performs
    public final int caseIndex;
    final Launcher owner;

    public Launcher$2(int i, Launcher launcher) {
        this.caseIndex = i;
        this.owner = launcher;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.caseIndex) {
            case 0:
                this.owner.hideNotificationBar();
                return;
            case 1:
                View view = this.owner.mLauncherView.findViewById(R.id.desktop_progress_bar);
                if (view != null) {
                    try {
                        ViewGroup parent = (ViewGroup) view.getParent();
                        // A view with no parent is already detached, and any exception during
                        // removal is caught so the posted task does not throw.
                        if (parent == null) {
                            return;
                        }
                        parent.removeView(view);
                        return;
                    } catch (Exception _ex) {
                        return;
                    }
                }
                return;
            case 2:
                Launcher launcher = this.owner;
                launcher.exitSpringLoadedDragModeDelayed(500, null, true);
                return;
            default:
                Launcher launcher2 = this.owner;
                launcher2.bindAllApplications(launcher2.mTmpAppsList);
                // The held list is cleared after binding so it is bound once and no longer
                // referenced here.
                launcher2.mTmpAppsList = null;
                return;
        }
    }
}
