package app.insets;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Views whose bottom margin follows the navigation bar, each with the extra margin it keeps on
 * top of the inset (none when it has no entry in margins).
 */
public final class MarginRegistry extends ArrayList<View> {
    public final HashMap<View, Integer> margins = new HashMap<>();
}
