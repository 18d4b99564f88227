/*
 * Pads the view by the navigation bar's left, right and bottom insets, clears its top padding, and
 * passes the same insets on to whatever handles them next.
 */
package app.theme.ui;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class NavBarInsetsListener implements OnApplyWindowInsetsListener {
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars());
        view.setPadding(insets.left, 0, insets.right, insets.bottom); // 根据导航栏的左、右和底部高度来设置页面内边距
        return windowInsets;
    }
}
