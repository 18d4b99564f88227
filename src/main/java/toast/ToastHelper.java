/*
 * Wraps Toast.makeText for a string resource; the caller must still call show() on the result.
 */
package toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts with a text resource.
 */
public final class ToastHelper {

    private ToastHelper() {
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }
}
