package com.midelor.launcherguide;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The guide's "set as default" view: it pulses pulseAnimator while remainingPlays lasts. */
public class GuideSetDefaultView extends View {
    public int remainingPlays;
    public AnimatorSet pulseAnimator;

    public GuideSetDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
