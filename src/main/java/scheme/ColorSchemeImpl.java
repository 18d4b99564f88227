package scheme;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.Hct;
import com.google.android.material.color.utilities.SchemeContent;
import com.google.android.material.color.utilities.SchemeTonalSpot;
import com.google.android.material.color.utilities.SchemeVibrant;

/**
 * The scheme that a seed colour gives in a style, light or dark (material's dynamic schemes):
 * the colours a colour option's preview shows.
 */
public final class ColorSchemeImpl {
    public final int background;
    public final int primary;

    public ColorSchemeImpl(int seed, boolean dark, Style style) {
        Hct source = Hct.fromInt(seed);
        DynamicScheme scheme = style == Style.VIBRANT ? new SchemeVibrant(source, dark, 0)
                : style == Style.CONTENT ? new SchemeContent(source, dark, 0) : new SchemeTonalSpot(source, dark, 0);
        background = scheme.primaryPalette.tone(dark ? 30 : 90);
        primary = scheme.primaryPalette.tone(dark ? 80 : 40);
    }
}
