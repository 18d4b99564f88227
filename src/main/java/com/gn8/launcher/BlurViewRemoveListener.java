/*
 * Tears down a blur overlay once an animation finishes: on end it drops the view's background and
 * its cached blur bitmap, then detaches the view from the launcher's drag layer.
 */
package com.gn8.launcher;

import android.animation.Animator;

import com.midelor.blur.util.LauncherRootBlurView;

final class BlurViewRemoveListener implements Animator.AnimatorListener {
    final Launcher launcher;
    final LauncherRootBlurView blurView;

    public BlurViewRemoveListener(Launcher launcher, LauncherRootBlurView launcherRootBlurView) {
        this.launcher = launcher;
        this.blurView = launcherRootBlurView;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Both references are cleared before removal, so the detached view no longer holds the
        // drawable or the bitmap.
        this.blurView.setBackgroundDrawable(null);
        this.blurView.blurBitmap = null;
        this.launcher.mDragLayer.removeView(this.blurView);
    }
}
