package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ui.TabClickListener;

/**
 * Clickable frame around a tab title; its layout gives it a ripple foreground, and a tap reports
 * to the tab's listener set by ThemeTab.addTab.
 */
public class RippleView extends FrameLayout {

    public TabClickListener tabClickListener;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (tabClickListener != null) {
            tabClickListener.onTabClick();
            return true;
        }
        return handled;
    }
}
