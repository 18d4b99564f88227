package app.io;

import android.util.Log;

import app.ui.callback.LoadCallback;

/**
 * The Customize screen's callback where no answer is awaited: a success needs nothing more, a
 * failure is logged.
 */
public final class DefaultCallback implements LoadCallback {
    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Throwable throwable) {
        Log.e("DefaultCallback", "Apply failed", throwable);
    }
}
