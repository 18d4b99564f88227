/*
 * Runnable that dispatches on kind to one of three deferred actions, casting target to the type
 * that each action needs.
 */
package com.gn8.launcher;

import com.umeng.commonsdk.UMConfigure;

public final class TaskRunnable implements Runnable {

    /**
     * 0 runs BubbleTextView.runDeferred, 1 runs LauncherAppWidgetHost.runDeferred, and any other
     * value calls UMConfigure.init with target as the LauncherApplication. A target of the wrong
     * type throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public TaskRunnable(Object object, int i) {
        this.kind = i;
        this.target = object;
    }

    @Override
    public final void run() {
        Object object = this.target;
        switch (this.kind) {
            case 0:
                BubbleTextView.runDeferred((BubbleTextView) object);
                return;
            case 1:
                LauncherAppWidgetHost.runDeferred((LauncherAppWidgetHost) object);
                return;
            default:
                String rootPath = LauncherApplication.ROOT_PATH;
                LauncherApplication application = (LauncherApplication) object;
                // Device type 1: phone.
                UMConfigure.init(application, 1, null);
                return;
        }
    }
}
