package com.facebook.ads.internal.api;

import android.content.res.Configuration;

/**
 * Stand-in for the Facebook Audience Network SDK's AdViewParentApi (ads are not rebuilt): the
 * part of an ad view its parent forwards configuration changes to.
 */
public interface AdViewParentApi {
    void onConfigurationChanged(Configuration newConfig);
}
