package com.android.wallpaper.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * A TabLayout kept apart from the ViewPager2 it follows; a TabPageChangeListener on the pager
 * selects its tabs.
 */
public final class SeparatedTabLayout extends TabLayout {

    public SeparatedTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
