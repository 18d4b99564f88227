package androidx.core.app;

import android.view.View;

import com.welrovan.auto.wallpaper.gallery.GallerySettingsActivity;

/**
 * A posted job whose kind picks what it does with target. Kind 12: the gallery's add button is
 * hidden once its exit animation has ended.
 */
public final class a_2 implements Runnable {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 12) {
            ((GallerySettingsActivity) target).fab.setVisibility(View.INVISIBLE);
        }
    }
}
