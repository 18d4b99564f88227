package app.flags;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

public final class SafeHandler extends Handler {
    public Handler delegate;

    @Override
    public final void handleMessage(Message msg) {
        try {
            // Only BadTokenException is dropped. Other exceptions from the delegate still
            // propagate.
            this.delegate.handleMessage(msg);
        } catch (WindowManager.BadTokenException e) {
            // The window token is no longer valid; drop the message.
        }
    }

}
