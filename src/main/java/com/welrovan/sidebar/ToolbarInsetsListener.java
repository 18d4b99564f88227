/*
 * Sets the toolbar container's top padding to the system bars' top inset each time insets are
 * applied. Its left, right and bottom padding stay as they were.
 */
package com.welrovan.sidebar;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/** Edge to edge, keeps the toolbar container below the status bar. */
public final class ToolbarInsetsListener implements OnApplyWindowInsetsListener {
    public final View toolbarContainer;

    public ToolbarInsetsListener(View toolbarContainer) {
        this.toolbarContainer = toolbarContainer;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        toolbarContainer.setPadding(toolbarContainer.getPaddingLeft(), bars.top,
                toolbarContainer.getPaddingRight(), toolbarContainer.getPaddingBottom());
        // The insets are handed back unconsumed, so other views can still react to them.
        return insets;
    }
}
