/*
 * Declares one callback that hands an implementer a Rect of insets.
 */
package app.blur2;

import android.graphics.Rect;

public interface InsetsReceiver {
    void setInsets(Rect insets);
}
