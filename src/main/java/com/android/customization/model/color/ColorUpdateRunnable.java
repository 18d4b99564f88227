package com.android.customization.model.color;

import android.util.Log;

import java.util.HashSet;

import app.theme.icon.SealedResult;
import page.ColorPage;

/**
 * Runnable whose work is chosen by kind. The fields are untyped and cast inside each case, so the
 * caller must pass exactly the types that case expects.
 */
public final class ColorUpdateRunnable implements Runnable {

    public final Object target;
    public final boolean flag;
    public final Object first;
    public final Object second;
    public final int kind;

    public ColorUpdateRunnable(Object target, boolean flag, Object first, Object second, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Kind 0 expects target to be a StreamBitmapDecoder whose cache is a
            // ColorSectionController, first a ColorPage and second a ColorPage or null.
            case 0 -> {
                // Refresh the color pages once a color has been applied.
                ColorPage colorAnimator = (ColorPage) first;
                StreamBitmapDecoder decoder = (StreamBitmapDecoder) target;
                ColorSectionController controller = (ColorSectionController) decoder.cache;
                controller.viewModel.getMonochromeLiveData().setValue(flag);
                try {
                    colorAnimator.options = controller.colorOptions;
                    colorAnimator.adapter.notifyDataSetChanged();

                    ColorPage second = (ColorPage) this.second;
                    // Skips the extra refresh when second is null or is the same animator already
                    // refreshed.
                    if (second != null && second != colorAnimator) {
                        second.adapter.notifyDataSetChanged();
                    }

                    if (ColorSectionController.pendingResult instanceof SealedResult) {
                        for (ColorPage it : (HashSet<ColorPage>) controller.animators) {
                            // Skips second and the controller's current animator so neither gets a
                            // duplicate refresh.
                            if (it != second && it != controller.currentAnimator) {
                                it.adapter.notifyDataSetChanged();
                            }
                        }
                    }
                } catch (IllegalArgumentException e) {
                    Log.e("测试", "onSuccess: ", e);
                }
                // Runs whether or not the refresh threw, so the next apply starts with no pending
                // result.
                ColorSectionController.pendingResult = null;
            }
            // Every other kind was ironSource's own code (r_2.c) merged here; no app code builds it.
            default -> {
            }
        }
    }
}
