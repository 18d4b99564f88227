package com.android.wallpaper.util;

import com.google.android.material.color.utilities.TonalPalette;

/** One colour's part of a colour scheme: the tones of its hue and chroma (material's TonalPalette). */
public final class ColorSubScheme {
    public static TonalPalette fromColor(int color) {
        return TonalPalette.fromInt(color);
    }
}
