package colorapply;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.Fragment;

import app.ui.callback.LoadCallback;

/**
 * Hears how applying the Customize screen's colours went. Kind 18: once they are applied the
 * screen closes, back to the home screen that shows them; a failure is logged and the screen
 * stays.
 */
public final class ColorApplyCallback implements LoadCallback {
    public final Object target;
    public final int kind;

    public ColorApplyCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onSuccess() {
        Activity activity = ((Fragment) target).getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        Log.e("ColorApplyCallback", "colours not applied", throwable);
    }
}
