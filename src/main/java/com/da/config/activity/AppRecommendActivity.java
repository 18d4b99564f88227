package com.da.config.activity;

import android.app.Activity;

/** Recommends one app; its download button fetches recommendInfo.url, its close button finishes. */
public class AppRecommendActivity extends Activity {
    public RecommendInfo recommendInfo;

    /** The recommended app's download address. */
    public static final class RecommendInfo {
        public String url;
    }
}
