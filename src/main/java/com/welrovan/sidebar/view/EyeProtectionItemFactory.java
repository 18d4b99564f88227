package com.welrovan.sidebar.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;

/**
 * The eye-protection overlay for MIUI 8 before Android 7.1, where only a toast-type window may be
 * drawn over other apps without asking. Otherwise it works as CompatOverlay: one per app, tinted
 * and dimmed from the stored preferences.
 */
public final class EyeProtectionItemFactory {
    private static EyeProtectionItemFactory sInstance;

    public final Context context;
    public WindowManager windowManager;
    public WindowManager.LayoutParams overlayLayoutParams;
    public View overlayView;
    /** The window is attached. */
    public boolean attached;

    private EyeProtectionItemFactory(Context context) {
        this.context = context.getApplicationContext();
        this.windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static synchronized EyeProtectionItemFactory create(Context context) {
        if (sInstance == null) {
            sInstance = new EyeProtectionItemFactory(context);
        }
        return sInstance;
    }

    /** The overlay with its window parameters, as the sidebar's eye-protection tool asks for it. */
    public static EyeProtectionItemFactory overlayLayoutParams(Context context) {
        EyeProtectionItemFactory factory = create(context);
        if (factory.overlayView == null) {
            factory.createView();
            factory.updateView();
        }
        return factory;
    }

    public static int colorFor(int percent) {
        return CompatOverlay.colorFor(percent);
    }

    public void createView() {
        overlayView = new View(context);
        overlayLayoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_TOAST,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                PixelFormat.TRANSLUCENT);
    }

    /** Applies the stored colour and dim to the view and its window parameters. */
    public void updateView() {
        int color = PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_eye_protection_color", 0x40);
        overlayView.setBackgroundColor(colorFor((int) (color / 2.55)));
        overlayLayoutParams.dimAmount = PreferenceManager.getDefaultSharedPreferences(context)
                .getFloat("pref_eye_protection_brightness", 0.f);
    }

    public void show() {
        if (overlayView == null) {
            createView();
        }
        updateView();
        if (attached) {
            windowManager.updateViewLayout(overlayView, overlayLayoutParams);
        } else {
            windowManager.addView(overlayView, overlayLayoutParams);
            attached = true;
        }
    }

    public void hide() {
        if (attached) {
            windowManager.removeView(overlayView);
            attached = false;
        }
    }
}
