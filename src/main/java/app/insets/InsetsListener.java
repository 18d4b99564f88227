package app.insets;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.midelor.ToolbarActivity;

/**
 * Hands each window-insets pass of a ToolbarActivity's root view to
 * ToolbarActivity.applyWindowInsets, which pads or moves the views the activity registered.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final boolean supportLandscape;
    public final ToolbarActivity activity;

    public InsetsListener(boolean supportLandscape, ToolbarActivity activity) {
        this.supportLandscape = supportLandscape;
        this.activity = activity;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        ToolbarActivity.applyWindowInsets(supportLandscape, activity, v, insets);
        return insets;
    }
}
