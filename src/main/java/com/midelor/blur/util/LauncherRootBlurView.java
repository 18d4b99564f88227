package com.midelor.blur.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

/** A view laid over the launcher's root that shows a blurred snapshot of it (blurBitmap) as its background. */
public class LauncherRootBlurView extends View {
    public Bitmap blurBitmap;

    public LauncherRootBlurView(Context context) {
        super(context);
    }
}
