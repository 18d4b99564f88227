package app.wallpaper.listeners;

import android.view.View;

/**
 * When installed on a view, this drops every accessibility event the view would send.
 */
public final class NoOpAccessibilityDelegate extends View.AccessibilityDelegate {
    @Override
    public final void sendAccessibilityEvent(View host, int eventType) {
        // Ignore and do not send accessibility events at all
    }
}
