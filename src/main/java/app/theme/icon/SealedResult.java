package app.theme.icon;

import android.os.Bundle;
import android.view.View;

import launcher.launcher.note.R;

/**
 * Runs once the Customize screen's sections are laid out (kind 0): scrolls back to where the
 * user was, then shows the content.
 */
public final class SealedResult implements Runnable {
    public final IconEditFragment fragment;
    public final Bundle savedState;
    public final int kind;

    public SealedResult(IconEditFragment fragment, Bundle savedState, int kind) {
        this.fragment = fragment;
        this.savedState = savedState;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (savedState != null && fragment.scrollContainer != null) {
            fragment.scrollContainer.scrollTo(0, savedState.getInt("SCROLL_POSITION_Y", 0));
        }
        View view = fragment.getView();
        View contentFrame = view != null ? view.findViewById(R.id.content_frame) : null;
        if (contentFrame != null) {
            contentFrame.setVisibility(View.VISIBLE);
        }
    }
}
