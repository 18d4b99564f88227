/*
 * Runnable with two modes set by the constructor used: one plays a list of animators together as
 * one set, the other completes a workspace load by finishing item binding, clearing the loading
 * flag and running queued bind-complete runnables.
 */
package com.gn8.launcher;

import android.animation.AnimatorSet;

import java.util.ArrayList;
import java.util.Iterator;

final class Launcher$32 implements Runnable {
    // 0: play the bounce animations, otherwise: finish binding the workspace
    public final int caseIndex;
    /**
     * Holds the AnimatorSet in mode 0 and the callbacks in mode 1; bounceAnims holds the animator
     * list or the loader task.
     */
    final Object anim;
    final Object bounceAnims;

    public Launcher$32(LauncherModel.LoaderTask task, LauncherModel.Callbacks callbacks) {
        this.caseIndex = 1;
        this.bounceAnims = task;
        this.anim = callbacks;
    }

    public Launcher$32(AnimatorSet animatorSet, ArrayList arrayList) {
        this.caseIndex = 0;
        this.anim = animatorSet;
        this.bounceAnims = arrayList;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.caseIndex) {
            case 0:
                AnimatorSet anim = (AnimatorSet) this.anim;
                ArrayList arrayList = (ArrayList) this.bounceAnims;
                anim.playTogether(arrayList);
                anim.start();
                return;
            default:
                LauncherModel.LoaderTask launcherModel$LoaderTask = (LauncherModel.LoaderTask) this.bounceAnims;
                // Binding is finished only if the loader task still yields these callbacks; a null
                // result skips it, but the loading flag is cleared either way.
                LauncherModel.Callbacks callbacks = launcherModel$LoaderTask.tryGetCallbacks((LauncherModel.Callbacks) this.anim);
                if (callbacks != null) {
                    ((Launcher) callbacks).finishBindingItems();
                }
                ((LauncherModel.LoaderTask) this.bounceAnims).mIsLoadingAndBindingWorkspace = false;
                ArrayList<Runnable> mBindCompleteRunnables = LauncherModel.mBindCompleteRunnables;
                if (!mBindCompleteRunnables.isEmpty()) {
                    // The static list is shared, so it is locked while each runnable is handed to
                    // executeRunnable and then emptied inside the same lock.
                    synchronized (mBindCompleteRunnables) {
                        Iterator<Runnable> it = LauncherModel.mBindCompleteRunnables.iterator();
                        while (it.hasNext()) {
                            LauncherModel.executeRunnable(it.next());
                        }
                        LauncherModel.mBindCompleteRunnables.clear();
                    }
                    return;
                }
                return;
        }
    }
}
