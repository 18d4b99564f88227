package permission;

import appcore.TaggedHolder;

/** Tells the prompt held by holder whether notification access is on. */
public final class ResultRunnable implements Runnable {
    public final TaggedHolder holder;
    public final boolean granted;

    public ResultRunnable(TaggedHolder holder, boolean granted) {
        this.holder = holder;
        this.granted = granted;
    }

    @Override
    public void run() {
        PermissionPrompt prompt = (PermissionPrompt) holder.target;
        if (prompt.listener != null) {
            prompt.listener.onResult(granted);
        }
    }
}
