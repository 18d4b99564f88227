/*
 * Runnable with two launcher startup actions selected by action: 0 passes banner and ad setup to
 * BackgroundExecutor, and any other value refreshes the prime-user flags.
 */
package com.gn8.launcher;

import com.gn8.launcher.util.OsUtil;
import com.welrovan.theme.store.KKStoreTabHostActivity;

import app.settings.AppSettingsUtils;

import app.flags.BackgroundExecutor;

public final class LauncherPrimeTask implements Runnable {

    public final int action;

    public final Launcher launcher;

    public LauncherPrimeTask(int i, Launcher launcher) {
        this.action = i;
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        Launcher launcher = this.launcher;
        switch (this.action) {
            case 0:
                Launcher.State state = Launcher.mState;
                // Hands LauncherInitTask action 1 to BackgroundExecutor rather than running it
                // inline.
                BackgroundExecutor.execute(new LauncherInitTask(1, launcher));
                return;
            default:
                Launcher.State state2 = Launcher.mState;
                // A single OsUtil.isPrimeUser result is written to both static flags, so the two
                // always agree.
                AppSettingsUtils.primeUser = KKStoreTabHostActivity.showDarkStatusBar = OsUtil.isPrimeUser(launcher);
                return;
        }
    }
}
