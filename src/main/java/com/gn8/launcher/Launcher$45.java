/*
 * Runnable that performs one of five follow-up tasks on a target chosen by the index: binding
 * stored widgets, reapplying item info to an icon cache caller, clearing pending binds, ending a
 * paged view's reorder and re-enabling free scroll, or returning a preview bitmap to its loader's
 * unused pool.
 */
package com.gn8.launcher;

final class Launcher$45 implements Runnable {
    // selects which task run() performs on the target
    public final int caseIndex;
    final Object target;

    public Launcher$45(Object obj, int i) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.target;
        switch (this.caseIndex) {
            case 0:
                Launcher launcher = (Launcher) obj;
                launcher.bindAllWidgets(launcher.mAllWidgets);
                return;
            case 1:
                ((IconCache$ItemInfoUpdateReceiver)((IconCache$1) obj).caller).reapplyItemInfo(((IconCache$1) obj).info);
                return;
            case 2:
                ((Launcher) (LauncherModel$Callbacks) obj).clearPendingBinds();
                return;
            case 3:
                PagedView pagedView = (PagedView) obj;
                pagedView.onEndReordering();
                pagedView.enableFreeScroll();
                return;
            default:
                // The unused-bitmap pool is shared, so it is locked for the add; the task's own
                // reference is cleared afterwards so the task no longer holds the bitmap.
                synchronized (((WidgetPreviewLoader$PreviewLoadTask) obj).owner.mUnusedBitmaps) {
                    ((WidgetPreviewLoader$PreviewLoadTask) this.target).owner.mUnusedBitmaps.add(((WidgetPreviewLoader$PreviewLoadTask) obj).mBitmapToRecycle);
                }
                ((WidgetPreviewLoader$PreviewLoadTask) this.target).mBitmapToRecycle = null;
                return;
        }
    }
}
