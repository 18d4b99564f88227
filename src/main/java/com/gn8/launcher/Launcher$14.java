/*
 * Overview-panel button listener whose action depends on the index: 0 opens
 * KKStoreTabHostActivity's tab host on its "THEME" tab, and any other value passes the clicked
 * view to the Launcher's home-page button handler.
 */
package com.gn8.launcher;

import android.view.View;

import com.welrovan.theme.store.KKStoreTabHostActivity;

final class Launcher$14 extends OverviewButtonClickListener {
    // selects which action handleViewClick() performs
    public final int caseIndex;
    final Launcher owner;

    public Launcher$14(int i, Launcher launcher) {
        this.caseIndex = i;
        this.owner = launcher;
    }

    @Override // com.gn8.launcher.OverviewButtonClickListener
    public final void handleViewClick(View v) {
        switch (this.caseIndex) {
            case 0:
                KKStoreTabHostActivity.startTabHost(this.owner, "THEME", false);
                return;
            default:
                this.owner.onClickHomePageButton(v);
                return;
        }
    }
}
