/*
 * Stand-in for Facebook Audience Network's view-parent interface, which no registry serves: the
 * calls an ad frame hands on to the view it wraps.
 */
package com.facebook.ads.internal.api;

import android.view.View;
import android.view.ViewGroup;

public interface AdComponentViewParentApi {
    void addView(View view, ViewGroup.LayoutParams params);

    void addView(View view);

    void addView(View view, int index);

    void addView(View view, int index, ViewGroup.LayoutParams params);

    void addView(View view, int width, int height);

    void bringChildToFront(View view);

    void onAttachedToWindow();

    void onDetachedFromWindow();

    void onVisibilityChanged(View changedView, int visibility);

    void onWindowFocusChanged(boolean hasWindowFocus);

    void setLayoutParams(ViewGroup.LayoutParams params);

    void setMeasuredDimension(int measuredWidth, int measuredHeight);

    void onMeasure(int widthMeasureSpec, int heightMeasureSpec);
}
