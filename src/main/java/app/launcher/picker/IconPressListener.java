/*
 * Animates an app icon when it is pressed and released in the picker. On touch-down it plays a
 * shrink-style animation on the view's icon child once, then blocks repeats through the pressable
 * flag. On release or cancel it plays the release animation and posts a kind-0 DeferredActionTask
 * 100 ms later, which sets pressable back to true.
 */
package app.launcher.picker;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import launcher.launcher.note.R;

public final class IconPressListener implements View.OnTouchListener {
    public final AppPickerBase host;
    /**
     * False from a touch-down until the deferred task re-enables it, so held or repeated downs do
     * not restart the press animation.
     */
    public boolean pressable;

    public IconPressListener(AppPickerBase appPickerBase) {
        this.host = appPickerBase;
        this.pressable = true;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Views without an icon child are ignored entirely.
        View findViewById = view.findViewById(R.id.icon);
        if (findViewById != null) {
            AppPickerBase appPickerBase;
            // Action 0 is ACTION_DOWN; 1 and 3 below are ACTION_UP and ACTION_CANCEL.
            if (motionEvent.getAction() == 0 && this.pressable) {
                appPickerBase = this.host;
                Animation animation = AnimationUtils.loadAnimation(appPickerBase.context, R.anim.menu_customize_icon_down);
                animation.setFillAfter(true);
                findViewById.startAnimation(animation);
                this.pressable = false;
            } else if (motionEvent.getAction() == 1 || motionEvent.getAction() == 3) {
                // The host context must be an Activity, because the delayed task is posted through
                // its window's decor-view handler.
                appPickerBase = this.host;
                Animation animation2 = AnimationUtils.loadAnimation(appPickerBase.context, R.anim.menu_customize_icon_up);
                animation2.setFillAfter(true);
                // Re-enables the press animation shortly after release
                DeferredActionTask deferredActionTask = new DeferredActionTask(this, 0);
                findViewById.startAnimation(animation2);
                ((Activity) appPickerBase.context).getWindow().getDecorView().getHandler().removeCallbacks(deferredActionTask);
                ((Activity) appPickerBase.context).getWindow().getDecorView().getHandler().postDelayed(deferredActionTask, 100);
            }
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // receives it.
        return false;
    }
}
