/*
 * Runnable run after a widget drop: a successful drop hides the widgets view and shows the
 * workspace, handing on the completion callback, while a failed drop exits spring-loaded drag
 * mode; both paths then finish the widget drop.
 */
package com.gn8.launcher;

import android.view.View;

final class Launcher$29 implements Runnable {
    final Launcher owner;
    final Runnable onCompleteRunnable;
    final boolean successfulDrop;

    public Launcher$29(Launcher this$0, boolean successfulDrop, Runnable onCompleteRunnable) {
        this.owner = this$0;
        this.successfulDrop = successfulDrop;
        this.onCompleteRunnable = onCompleteRunnable;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.successfulDrop) {
            Launcher launcher = this.owner;
            launcher.mWidgetsView.setVisibility(View.GONE);
            launcher.showWorkspace(this.onCompleteRunnable, true);
        } else {
            this.owner.exitSpringLoadedDragMode();
        }
        Launcher.finishWidgetDrop(this.owner);
    }
}
