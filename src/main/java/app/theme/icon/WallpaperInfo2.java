package app.theme.icon;

import android.view.View;
import android.view.WindowInsets;

/** Without an action bar, moves the Apply button's row below the status bar. */
public final class WallpaperInfo2 implements View.OnApplyWindowInsetsListener {
    public final IconEditFragment fragment;

    public WallpaperInfo2(IconEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        view.setPadding(view.getPaddingLeft(), insets.getSystemWindowInsetTop(), view.getPaddingRight(), view.getPaddingBottom());
        return insets;
    }
}
