package com.welrovan.sidebar.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;

/**
 * The eye-protection overlay: a full-screen, untouchable window tinted with a warm colour and
 * dimming what lies behind it. There is one per app, so whoever switches it off removes the window
 * that another screen switched on. Colour ("pref_eye_protection_color", 0..255) and dim
 * ("pref_eye_protection_brightness") are read from the preferences each time it is shown.
 */
public final class CompatOverlay {
    private static CompatOverlay sInstance;

    public final Context context;
    public WindowManager windowManager;
    public WindowManager.LayoutParams compatLayoutParams;
    public View overlayView;
    /** The window is attached. */
    public boolean visible;
    /** Whether the next update() shows (true) or hides (false) the window. */
    public boolean pendingShow;

    private CompatOverlay(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized CompatOverlay create(Context context) {
        if (sInstance == null) {
            sInstance = new CompatOverlay(context);
        }
        return sInstance;
    }

    /** The tint for a strength of 0..100: warm amber whose alpha grows with the strength. */
    public static int colorFor(int percent) {
        int p = Math.max(0, Math.min(100, percent));
        return Color.argb(p * 180 / 100, 255, 160, 0);
    }

    public void createView() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        overlayView = new View(context);
        compatLayoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                PixelFormat.TRANSLUCENT);
    }

    public void show() {
        pendingShow = true;
        update();
    }

    public void hide() {
        pendingShow = false;
        update();
    }

    /** Attaches or removes the window as pendingShow says, with the stored colour and dim. */
    public void update() {
        if (overlayView == null || windowManager == null || compatLayoutParams == null) {
            createView();
        }
        if (pendingShow) {
            int color = PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_eye_protection_color", 0x40);
            overlayView.setBackgroundColor(colorFor((int) (color / 2.55)));
            compatLayoutParams.dimAmount = PreferenceManager.getDefaultSharedPreferences(context)
                    .getFloat("pref_eye_protection_brightness", 0.f);
            if (visible) {
                windowManager.updateViewLayout(overlayView, compatLayoutParams);
            } else {
                windowManager.addView(overlayView, compatLayoutParams);
                visible = true;
            }
        } else if (visible) {
            windowManager.removeView(overlayView);
            visible = false;
        }
    }
}
