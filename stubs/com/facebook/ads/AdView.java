package com.facebook.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.RelativeLayout;

/**
 * Stand-in for the Facebook Audience Network SDK's banner AdView (ads are not rebuilt): an empty
 * layout that shows no ad; access$001 is the SDK's accessor to the layout's own
 * onConfigurationChanged.
 */
public class AdView extends RelativeLayout {
    public AdView(Context context) {
        super(context);
    }

    public static void access$001(AdView view, Configuration newConfig) {
        view.onConfigurationChanged(newConfig);
    }
}
