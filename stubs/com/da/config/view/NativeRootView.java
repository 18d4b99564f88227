package com.da.config.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad config SDK's NativeRootView (ads are not rebuilt): the frame a native ad
 * shows in; it loads and shows no ad.
 */
public class NativeRootView extends FrameLayout {
    public NativeRootView(Context context) {
        super(context);
    }
}
