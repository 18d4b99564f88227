package app.theme.icon;

import android.view.View;
import android.view.WindowInsets;

/** Without an action bar, keeps the collapsing toolbar's content below the status bar. */
public final class ToolbarInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        view.setPadding(view.getPaddingLeft(), insets.getSystemWindowInsetTop(), view.getPaddingRight(), view.getPaddingBottom());
        return insets;
    }
}
