package permission;

import android.view.View;

/** A prompt for notification access: listener is told, on view's thread, whether access is on. */
public class PermissionPrompt {
    public final View view;
    public Listener listener;

    public PermissionPrompt(View view) {
        this.view = view;
    }

    public interface Listener {
        void onResult(boolean granted);
    }
}
