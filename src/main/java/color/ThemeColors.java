package color;

import android.content.Context;
import android.content.res.TypedArray;

/** Colours read from the current theme. */
public final class ThemeColors {

    /** The colour that the theme gives the attribute, or transparent black without one. */
    public static int getAttrColor(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        int color = a.getColor(0, 0);
        a.recycle();
        return color;
    }
}
