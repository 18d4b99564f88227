/*
 * Runnable that acts on a target whose type depends on the index: it signals load-animation
 * completion to a ViewOnDrawExecutor, repeatedly bounces a BubbleTextView icon, refreshes a drop
 * target bar's visibility from the accessibility state, or runs Workspace.onPostedRun.
 */
package com.gn8.launcher;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.gn8.launcher.util.ViewOnDrawExecutor;

final class Launcher$36 implements Runnable {
    // selects which task run() performs on the target
    public final int caseIndex;
    final Object target;

    public Launcher$36(Object obj, int i) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object target = this.target;
        switch (this.caseIndex) {
            case 0:
                ViewOnDrawExecutor viewOnDrawExecutor = (ViewOnDrawExecutor) target;
                if (viewOnDrawExecutor != null) {
                    viewOnDrawExecutor.onLoadAnimationCompleted();
                    return;
                }
                return;
            case 1:
                // bounce the icon while it is on screen, re-checking every 5 seconds
                ((BubbleTextView) target).getLocationInWindow(BubbleTextView.getLocationArray((BubbleTextView) target));
                int i = ((BubbleTextView) target).getResources().getDisplayMetrics().widthPixels;
                int i2 = ((BubbleTextView) target).getResources().getDisplayMetrics().heightPixels;
                // The icon counts as on screen only when both window coordinates are positive and
                // within the display size; on a 1080x1920 display, x=0 or y=2000 clears the
                // jumping flag and no bounce starts.
                if (BubbleTextView.getLocationArray((BubbleTextView) target)[0] <= 0 || BubbleTextView.getLocationArray((BubbleTextView) target)[0] > i || BubbleTextView.getLocationArray((BubbleTextView) target)[1] <= 0 || BubbleTextView.getLocationArray((BubbleTextView) target)[1] > i2) {
                    BubbleTextView.setJumping((BubbleTextView) target, false);
                } else if (!BubbleTextView.isJumping((BubbleTextView) target)) {
                    BubbleTextView.setJumping((BubbleTextView) target, true);
                    AnimatorSet jumpIconAnimSet = new AnimatorSet();
                    jumpIconAnimSet.setDuration(1000L);
                    jumpIconAnimSet.setInterpolator(new AccelerateDecelerateInterpolator());
                    // Over one second the icon holds, rises 30 pixels, returns, rises 15 pixels,
                    // returns and holds, with the seven keyframes spread evenly across the
                    // duration.
                    jumpIconAnimSet.playTogether(ObjectAnimator.ofFloat((BubbleTextView)target, "translationY", new float[]{0.0f, 0.0f, -30.0f, 0.0f, -15.0f, 0.0f, 0.0f}));
                    jumpIconAnimSet.start();
                }
                ((BubbleTextView) target).postDelayed(this, 5000L);
                return;
            case 2:
                DropTargetBar dropTargetBar = (DropTargetBar) target;
                AlphaUpdateListener.updateVisibility(dropTargetBar, ((AccessibilityManager) dropTargetBar.getContext().getSystemService("accessibility")).isEnabled());
                return;
            default:
                Workspace.onPostedRun((Workspace) target);
                return;
        }
    }
}
