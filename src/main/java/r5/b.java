package r5;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import wallpaper.picker.WallpaperPreviewSection;

/**
 * Animator listener of the Customize screen. Kind 1 frees the preview section's scale-in slot when
 * its animation ends, so the next offset change may start another.
 */
public final class b extends AnimatorListenerAdapter {
    public final Object a;
    public final int b;

    public b(Object a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (b) {
            case 1:
                ((WallpaperPreviewSection) a).scaleInAnimator = null;
                return;
        }
    }
}
