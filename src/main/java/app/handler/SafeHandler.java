/*
 * The type value only picks a switch branch, and every branch, including default, makes the same
 * forwarding call; exceptions other than BadTokenException still reach the looper.
 */
package app.handler;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

/**
 * Forwards messages to {@link #delegate} and ignores {@link WindowManager.BadTokenException}.
 */
public final class SafeHandler extends Handler {
    public final int type;
    /**
     * Must be set before any message is handled; left null, forwarding throws
     * NullPointerException.
     */
    public Handler delegate;

    public SafeHandler(int type) {
        // The no-argument Handler constructor binds to the calling thread's Looper, so
        // construction fails on a thread without one.
        super();
        this.type = type;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (type) {
            case 1: {
                try {
                    delegate.handleMessage(msg);
                } catch (WindowManager.BadTokenException ignore) {
                    // Ignore BadTokenException
                }
                break;
            }
            case 0: {
                try {
                    delegate.handleMessage(msg);
                } catch (WindowManager.BadTokenException ignore) {
                    // Ignore BadTokenException
                }
                break;
            }
            default: {
                try {
                    delegate.handleMessage(msg);
                } catch (WindowManager.BadTokenException ignore) {
                    // Ignore BadTokenException
                }
                break;
            }
        }
    }
}
