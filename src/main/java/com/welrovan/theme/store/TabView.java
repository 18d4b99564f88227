package com.welrovan.theme.store;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A page of the store. Pages are views, not fragments, so the fragment that shows them forwards
 * its lifecycle and activity results to them; each page overrides the calls it needs.
 */
public class TabView extends FrameLayout {

    public TabView(Context context) {
        super(context);
    }

    public TabView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TabView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    /** Looks up the page's views and starts loading its content. */
    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    /** Redraws the page from the data it holds. */
    public void update() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
