package com.google.android.gms.internal.ads;

import android.view.Window;
import android.view.WindowManager;

/**
 * The app's own helper that the build placed in this package (not a class of Google's ads SDK): the
 * blur of what lies behind a window, through the public API of Android 12 (API 31).
 */
public final class f_2 {

    private f_2() {
    }

    /** Blurs what lies behind the window (which has FLAG_BLUR_BEHIND) by the launcher's blur radius. */
    public static void l(Window window) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.setBlurBehindRadius(app.blur2.BlurManager.getInstance(window.getContext()).blurRadius);
        window.setAttributes(attributes);
    }
}
