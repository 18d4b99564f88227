package app.ui.anim;

import android.animation.ValueAnimator;

import app.anim.AnimatorWrapper;
import app.ui.spinner.RotatingCrossfadeDrawable;

/** Turns a menu's toggle icon: each animated value becomes the drawable's rotation. */
public final class ToggleAnimation {
    public final Object animatorWrapper;

    public ToggleAnimation(RotatingCrossfadeDrawable drawable) {
        ValueAnimator animator = new ValueAnimator();
        animator.addUpdateListener(a -> {
            drawable.rotation = (float) a.getAnimatedValue();
            drawable.invalidateSelf();
        });
        animatorWrapper = new AnimatorWrapper(animator);
    }
}
