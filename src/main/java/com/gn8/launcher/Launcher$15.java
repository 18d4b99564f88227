/*
 * Overview-panel click listener that forwards every click, with its view, to the Launcher's
 * wallpaper picker handler.
 */
package com.gn8.launcher;

import android.view.View;

final class Launcher$15 extends OverviewButtonClickListener {
    final Launcher owner;

    public Launcher$15(Launcher this$0) {
        this.owner = this$0;
    }

    @Override // com.gn8.launcher.OverviewButtonClickListener
    public void handleViewClick(View v) {
        this.owner.onClickWallpaperPicker(v);
    }
}
