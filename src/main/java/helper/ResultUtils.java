package helper;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts for the store screens.
 */
public final class ResultUtils {

    private ResultUtils() {
    }

    public static Toast makeToast(Context context, int duration, String text) {
        return Toast.makeText(context, text, duration);
    }
}
