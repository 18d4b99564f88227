/*
 * Runs one launcher action chosen by the code given at construction, so one Runnable type can be
 * posted for several jobs.
 */
package com.gn8.launcher;

import com.gn8.launcher.util.OsUtil;

final class LauncherActionRunnable implements Runnable {
    public final int action;
    final Launcher launcher;

    public LauncherActionRunnable(int i, Launcher launcher) {
        this.action = i;
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        // Codes 0 to 3 leave spring-loaded drag mode, kill the process, move to the default screen
        // and focus the widgets view; any other code finishes item binding.
        switch (this.action) {
            case 0:
                this.launcher.exitSpringLoadedDragModeDelayed(0, null, false);
                return;
            case 1:
                OsUtil.killSelf(this.launcher);
                return;
            case 2:
                Workspace workspace = this.launcher.mWorkspace;
                if (workspace != null) {
                    workspace.moveToDefaultScreen(true);
                    return;
                }
                return;
            case 3:
                this.launcher.mWidgetsView.requestFocus();
                return;
            default:
                this.launcher.finishBindingItems();
                return;
        }
    }
}
