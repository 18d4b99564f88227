/*
 * Maps an animation fraction through a sampled curve. xs holds ascending sample inputs and ys
 * holds the outputs at the same indexes, and the fraction's segment is found by binary search.
 */
package app.wallpaper.animation;

import android.view.animation.Interpolator;

import app.text.StringUtils;

public final class LookupInterpolator implements Interpolator {
  public float[] ys;
  public float[] xs;

  @Override
  public final float getInterpolation(float interpolatedFraction) {
    if (interpolatedFraction <= 0.0f) {
      return 0.0f;
    }
    if (interpolatedFraction >= 1.0f) {
      return 1.0f;
    }
    float[] xs = this.xs;
    int startIndex = 0;
    int endIndex = xs.length - 1;
    // binary search for the segment that contains the fraction
    while (endIndex - startIndex > 1) {
      int mid = (startIndex + endIndex) / 2;
      if (interpolatedFraction < xs[mid]) {
        endIndex = mid;
      } else {
        startIndex = mid;
      }
    }
    // Example: with xs {0, 0.5, 1}, a fraction of 0.75 ends on segment 1 to 2, giving (0.75 - 0.5)
    // / 0.5 = 0.5 within it. Equal neighbouring xs return the start y.
    float xRange = xs[endIndex] - xs[startIndex];
    if (xRange == 0.0f) {
      return this.ys[startIndex];
    }
    float startY = this.ys[startIndex];
    return StringUtils.scaleAndOffset(
        this.ys[endIndex], startY, (interpolatedFraction - xs[startIndex]) / xRange, startY);
  }
}
