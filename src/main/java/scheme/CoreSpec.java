package scheme;

import com.android.billingclient.api.f0_2;

/**
 * The five tonal palettes that a style makes of a source colour (accent 1 to 3, neutral 1 and
 * 2), each a tonal spec f0_2 of a hue shift (a) and a chroma (b).
 */
public final class CoreSpec {
    public final f0_2 accent1;
    public final f0_2 accent2;
    public final f0_2 accent3;
    public final f0_2 neutral1;
    public final f0_2 neutral2;

    CoreSpec(Style style) {
        boolean vibrant = style == Style.VIBRANT;
        accent1 = spec(0, vibrant ? 48 : 36);
        accent2 = spec(0, vibrant ? 24 : 16);
        accent3 = spec(60, vibrant ? 32 : 24);
        neutral1 = spec(0, vibrant ? 10 : 4);
        neutral2 = spec(0, vibrant ? 12 : 8);
    }

    private static f0_2 spec(double hueShift, double chroma) {
        f0_2 spec = new f0_2();
        spec.a = hueShift;
        spec.b = chroma;
        return spec;
    }
}
