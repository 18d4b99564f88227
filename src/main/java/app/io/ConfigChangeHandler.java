package app.io;

import android.util.Log;

import app.ui.callback.LoadCallback;

/**
 * Hears whether the launcher took a setting the Customize screen wrote. Kind 18 is the applied
 * icon back shapes: a failure is logged.
 */
public final class ConfigChangeHandler implements LoadCallback {
    public final int kind;

    public ConfigChangeHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Throwable throwable) {
        switch (kind) {
            case 18:
                Log.e("ConfigChangeHandler", "Icon back apply failed", throwable);
                return;
        }
    }
}
