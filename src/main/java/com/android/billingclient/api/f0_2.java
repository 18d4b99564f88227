package com.android.billingclient.api;

/**
 * The app's own pair that the build placed in this package (not a class of the billing library):
 * two values a and b, such as the context and the preview provider of the grid options.
 */
public final class f0_2 {
    public Object a;
    public Object b;

    /** As a tonal spec (a the hue shift, b the chroma): the source's shades from tone 99 down to 0. */
    public java.util.List<Integer> b(color.Cam16Color source) {
        com.google.android.material.color.utilities.TonalPalette palette = com.google.android.material.color.utilities.TonalPalette
                .fromHueAndChroma(source.hue + ((Number) a).doubleValue(), ((Number) b).doubleValue());
        java.util.List<Integer> shades = new java.util.ArrayList<>();
        for (int tone : new int[]{99, 95, 90, 80, 70, 60, 50, 40, 30, 20, 10, 0}) {
            shades.add(palette.tone(tone));
        }
        return shades;
    }
}
