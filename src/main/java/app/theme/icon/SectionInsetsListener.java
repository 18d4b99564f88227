package app.theme.icon;

import android.view.View;
import android.view.WindowInsets;

/** Keeps the last section clear of the navigation bar. */
public final class SectionInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), insets.getSystemWindowInsetBottom());
        return insets;
    }
}
