/*
 * On every view-tree scroll, reads the layout's screen position into its shared array. When the
 * vertical coordinate has changed, it stores that value, sets it as the drawable's offsetY and
 * invalidates. It does nothing while the layout has no drawable.
 */
package app.blur2;

import android.view.ViewTreeObserver;

import com.midelor.blur.util.BlurConstraintLayout;

public final class BlurLayoutScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    public final BlurConstraintLayout layout;

    public BlurLayoutScrollListener(BlurConstraintLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onScrollChanged() {
        if (this.layout.blurDrawable == null) {
            return;
        }
        this.layout.getLocationOnScreen(this.layout.locationOnScreen);
        int[] location = this.layout.locationOnScreen;
        // Comparing with lastScreenY avoids redrawing when a scroll leaves the layout's screen row
        // unchanged.
        if (location[1] != this.layout.lastScreenY) {
            this.layout.lastScreenY = location[1];
            BlurDrawable drawable = this.layout.blurDrawable;
            drawable.offsetY = this.layout.lastScreenY;
            drawable.invalidateSelf();
        }
    }
}
