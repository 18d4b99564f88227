package com.android.wallpaper.widget;

import android.content.Context;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import app.wallpaper.listeners.IndicatorAnimationCallback;

/**
 * Row of page dots under the colour pages; its children are the dots. A position given while a
 * dot still animates waits in the queue, and IndicatorAnimationCallback hands it on when the
 * animation ends.
 */
public class PageIndicator extends LinearLayout {
    /** Alpha of the dots that are not the current page. */
    private static final float MINOR_ALPHA = .42f;

    /** Positions queued while a dot animates, oldest first. */
    public final ArrayList<Integer> pendingPositions = new ArrayList<>();
    /** True while the current dot's animation runs. */
    public boolean animating;
    /** Registered on an animating dot; ends the animation and takes the next queued position. */
    public final Animatable2.AnimationCallback animationCallback = new IndicatorAnimationCallback(this);
    /** The current page, -1 before the first one is set. */
    public int position = -1;

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Makes the dot at position the current one and starts its animation when it has one.
     */
    public void setCurrentPosition(Integer position) {
        if (animating) {
            pendingPositions.add(position);
            return;
        }
        this.position = position;
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            boolean current = i == position;
            dot.setSelected(current);
            dot.setAlpha(current ? 1f : MINOR_ALPHA);
            Drawable drawable = dot instanceof ImageView ? ((ImageView) dot).getDrawable() : null;
            if (current && drawable instanceof AnimatedVectorDrawable) {
                animating = true;
                ((AnimatedVectorDrawable) drawable).registerAnimationCallback(animationCallback);
                ((AnimatedVectorDrawable) drawable).start();
            }
        }
    }
}
