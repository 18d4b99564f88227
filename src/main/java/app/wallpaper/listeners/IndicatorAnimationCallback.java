/*
 * Runs when a page indicator's drawable animation finishes. It detaches the indicator's callback
 * from an animated vector drawable, clears the animating flag, and moves the indicator to the
 * oldest queued position, if there is one.
 */
package app.wallpaper.listeners;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;

import com.android.wallpaper.widget.PageIndicator;

public final class IndicatorAnimationCallback extends Animatable2.AnimationCallback {
  public final PageIndicator indicator;

  public IndicatorAnimationCallback(PageIndicator pageIndicator) {
    this.indicator = pageIndicator;
  }

  @Override
  public final void onAnimationEnd(Drawable drawable) {
    super.onAnimationEnd(drawable);
    if (drawable instanceof AnimatedVectorDrawable) {
      ((AnimatedVectorDrawable) drawable).unregisterAnimationCallback(indicator.animationCallback);
    }
    indicator.animating = false;
    // Queued positions are replayed one per finished animation, oldest first.
    if (indicator.pendingPositions.size() != 0) {
        indicator.setCurrentPosition(indicator.pendingPositions.remove(0));
    }
  }
}
