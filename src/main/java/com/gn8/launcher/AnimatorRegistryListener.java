/*
 * Keeps LauncherAnimUtils.sAnimators in step with running animators: each animator is put in as a
 * key with a null value when it starts and removed when it ends or is cancelled.
 */
package com.gn8.launcher;

import android.animation.Animator;

final class AnimatorRegistryListener implements Animator.AnimatorListener {
    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        LauncherAnimUtils.sAnimators.remove(animator);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        LauncherAnimUtils.sAnimators.remove(animator);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        LauncherAnimUtils.sAnimators.put(animator, null);
    }
}
