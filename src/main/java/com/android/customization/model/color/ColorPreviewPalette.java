/*
 * Stores the accent and base colors that a preset color option paints onto its alternating preview
 * swatches.
 */
package com.android.customization.model.color;

import java.util.ArrayList;

public final class ColorPreviewPalette implements ColorPreviewInfo {
    public final int accentColor;
    public final int baseColor;

    public ColorPreviewPalette(int accentColor, int accentVariant, int baseColor, int baseVariant, ArrayList arrayList) {
        this.accentColor = accentColor;
        this.baseColor = baseColor;
    }
}
