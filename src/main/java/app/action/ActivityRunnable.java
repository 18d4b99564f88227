package app.action;

import com.welrovan.theme.store.ThemeApplyActivity;

import app.callbacks.CallbackHolder;
import app.theme.TypedDelegate;

/**
 * Runs on an activity's UI thread once a background job it started has answered. owner is the
 * callback that got the answer; kind picks what the activity does next.
 */
public final class ActivityRunnable implements Runnable {
    public final Object owner;
    public final int kind;

    public ActivityRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            // Kinds 6 and 8: a theme was applied; the apply dialog closes with a toast.
            case 6:
                ((ThemeApplyActivity) ((CallbackHolder) owner).getTarget()).dismissDialogAndToast();
                return;
            case 8:
                ((ThemeApplyActivity) ((TypedDelegate) owner).target).dismissDialogAndToast();
                return;
        }
    }
}
