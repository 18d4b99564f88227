/*
 * On every view-tree scroll, reads the view's screen position. When the vertical coordinate has
 * changed, it stores that value, sets it as the drawable's offsetY and invalidates. It does
 * nothing without a drawable.
 */
package app.blur2;

import android.view.ViewTreeObserver;

import com.midelor.blur.util.BlurView;

public final class BlurViewScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    public final BlurView blurView;

    public BlurViewScrollListener(BlurView view) {
        this.blurView = view;
    }

    @Override
    public final void onScrollChanged() {
        if (blurView.blurDrawable == null) {
            return;
        }
        blurView.getLocationOnScreen(blurView.locationOnScreen);
        // A negative y wraps by the screen height; for example, -200 on a 1920-pixel-high display
        // becomes 1720.
        if (blurView.locationOnScreen[1] < 0) {
            blurView.locationOnScreen[1] = blurView.locationOnScreen[1]
                    + blurView.getResources().getDisplayMetrics().heightPixels;
        }
        if (blurView.locationOnScreen[1] != blurView.lastScreenY) {
            blurView.lastScreenY = blurView.locationOnScreen[1];
            BlurDrawable drawable = blurView.blurDrawable;
            drawable.offsetY = blurView.lastScreenY;
            drawable.invalidateSelf();
        }
    }
}
