/*
 * Pads a view so its content clears the system bars. Left and right padding come from the
 * navigation bar insets and the top from the status bar or cutout. The bottom comes from the
 * navigation bar only when applyBottomInset is set.
 */
package app.flags;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class PaddingInsetsListener implements OnApplyWindowInsetsListener {
  public final boolean applyBottomInset;

  public PaddingInsetsListener(boolean applyBottomInset) {
    this.applyBottomInset = applyBottomInset;
  }

  @Override
  public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
    Insets statusBars =
            insets.getInsets(WindowInsetsCompat.Type.statusBars());
    Insets displayCutout =
            insets.getInsets(WindowInsetsCompat.Type.displayCutout());
    Insets navBars =
            insets.getInsets(WindowInsetsCompat.Type.navigationBars());

    int bottom = applyBottomInset ? navBars.bottom : 0;

    // Takes the deeper of the two, e.g. 24 px of status bar and 32 px of cutout gives 32 px of top
    // padding.
    int topInset = Math.max(statusBars.top, displayCutout.top);

    view.setPadding(
            navBars.left,
            topInset,
            navBars.right,
            bottom);

    // The insets are returned unconsumed, so child views still receive them.
    return insets;
  }
}
