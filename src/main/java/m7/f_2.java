package m7;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import wallpaper.picker.WallpaperPreviewSection;

/**
 * Animator listener of the Customize screen. Kind 1 frees the preview section's scale-out slot
 * when its animation ends, so the next offset change may start another.
 */
public final class f_2 extends AnimatorListenerAdapter {
    public final Object a;
    public final int b;

    public f_2(Object a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (b) {
            case 1:
                ((WallpaperPreviewSection) a).scaleOutAnimator = null;
                return;
        }
    }
}
