package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * The state drawables of a StateListDrawable, read through the public API of Android 10 (API 29):
 * g the first state, s the second, v the third.
 */
public final class h_2 {

    private h_2() {
    }

    public static Drawable g(StateListDrawable drawable) {
        return drawable.getStateDrawable(0);
    }

    public static Drawable s(StateListDrawable drawable) {
        return drawable.getStateDrawable(1);
    }

    public static Drawable v(StateListDrawable drawable) {
        return drawable.getStateDrawable(2);
    }
}
