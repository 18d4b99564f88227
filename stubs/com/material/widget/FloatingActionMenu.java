/*
 * Stand-in for the material-widget library's floating action menu, which no registry serves: a
 * container of floating action buttons that it shows and hides together.
 */
package com.material.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.anim.AnimatorWrapper;
import app.click.ClickListener;
import app.ui.spinner.RotatingCrossfadeDrawable;

/**
 * Floating action buttons under one toggle button: a tap on the toggle opens the menu
 * (ClickListener kind 2), which shows the buttons one after another; close hides them again.
 */
public class FloatingActionMenu extends FrameLayout {
    public boolean opened;
    public final RotatingCrossfadeDrawable toggleDrawable;
    public final FloatingActionButton menuToggle;
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public long animationDuration = 300;
    public int animationDelayPerItem = 50;
    public int buttonCount;

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        toggleDrawable = new RotatingCrossfadeDrawable(new Drawable[] {
                ContextCompat.getDrawable(context, android.R.drawable.ic_input_add)});
        menuToggle = new FloatingActionButton(context);
        menuToggle.setImageDrawable(toggleDrawable);
        menuToggle.setOnClickListener(new ClickListener(this, 2));
        addView(menuToggle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        buttonCount = getChildCount();
    }

    public void close() {
        opened = false;
        ValueAnimator animator = (ValueAnimator) ((AnimatorWrapper) toggleDrawable.animation.animatorWrapper).animator;
        animator.cancel();
        animator.setFloatValues(toggleDrawable.endValue, toggleDrawable.startValue);
        animator.setDuration(animationDuration);
        animator.start();
        for (int i = 0; i < buttonCount; i++) {
            View child = getChildAt(i);
            if (child != menuToggle) {
                ((FloatingActionButton) child).hide();
            }
        }
    }
}
