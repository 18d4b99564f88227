/*
 * Runnable that performs one of three Launcher tasks picked by the index given at construction:
 * pre-building a hardware layer for each workspace page, moving touch focus to the Launcher's
 * focus view, or clearing the requested screen orientation.
 */
package com.gn8.launcher;

final class Launcher$1 implements Runnable {
    // selects which task run() performs
    public final int caseIndex;
    final Launcher owner;

    public Launcher$1(int i, Launcher launcher) {
        this.caseIndex = i;
        this.owner = launcher;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.caseIndex) {
            case 0:
                Workspace mWorkspace = this.owner.mWorkspace;
                if (mWorkspace != null) {
                    // Child layers are enabled only while the layers are built and switched off
                    // again afterwards; the build is skipped when the workspace has no window
                    // token.
                    mWorkspace.updateChildrenLayersEnabled(true);
                    if (mWorkspace.getWindowToken() != null) {
                        int childCount = mWorkspace.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            ((CellLayout) mWorkspace.getChildAt(i)).buildHardwareLayer();
                        }
                    }
                    mWorkspace.updateChildrenLayersEnabled(false);
                }
                return;
            case 1:
                Launcher.getFocusView(this.owner).requestFocusFromTouch();
                return;
            default:
                Launcher launcher = this.owner;
                launcher.setRequestedOrientation(-1);
                return;
        }
    }
}
