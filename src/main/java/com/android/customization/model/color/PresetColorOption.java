/*
 * A color option whose preview comes from a fixed palette. It inflates the color option layout and
 * tints each preview swatch with the palette's base or accent color, alternating by swatch. It
 * reports its source as preset. The swatch padding depends on whether the tile view is activated
 * at bind time.
 */
package com.android.customization.model.color;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import java.util.HashMap;

import launcher.launcher.note.R;
import scheme.Style;

/**
 * ColorOption with a fixed preview palette.
 */
public class PresetColorOption extends ColorOption {
    public final ColorPreviewPalette previewInfo;

    /**
     * Title, map, provider and index go to ColorOption, with false as its fixed third argument;
     * previewInfo is kept for binding and for getPreviewInfo.
     */
    public PresetColorOption(String title, HashMap map, Style provider, int index, ColorPreviewPalette previewInfo) {
        super(title, map, false, provider, index);
        this.previewInfo = previewInfo;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.color_option;
    }

    @Override
    public void bindThumbnailTile(View view) {
        Resources res = view.getContext().getResources();

        int uiMode = res.getConfiguration().uiMode;
        int currentUiMode = res.getConfiguration().uiMode;

        int swatchPadding;
        // Selected tiles use the selected padding dimension and all others the normal one.
        if (view.isActivated()) {
            swatchPadding = res.getDimensionPixelSize(
                    R.dimen.color_seed_option_tile_padding_selected);
        } else {
            swatchPadding = res.getDimensionPixelSize(R.dimen.color_seed_option_tile_padding);
        }
        for (int i2 = 0; i2 < mPreviewColorIds.length; i2++) {
            ImageView swatch = view.findViewById(mPreviewColorIds[i2]);
            // Every other grid has same color so we need to alternate;
            int originalColor = i2 % 2 == 0
                    ? previewInfo.baseColor
                    : previewInfo.accentColor;
            // SRC_IN replaces the drawable's colors within its shape; with four ids, indices 0 and
            // 2 get baseColor and 1 and 3 get accentColor.
            swatch.getDrawable().setColorFilter(originalColor, PorterDuff.Mode.SRC_IN);
            swatch.setPadding(swatchPadding, swatchPadding, swatchPadding, swatchPadding);
        }
        view.setContentDescription(getContentDescription(view.getContext()));
        ImageView emptyView = view.findViewById(R.id.color_preview_empty);
        // The empty placeholder is optional in the layout, so it is hidden only when found.
        if (emptyView != null)
            emptyView.setVisibility(View.GONE);
    }

    @Override
    public final ColorPreviewInfo getPreviewInfo() {
        return previewInfo;
    }

    /**
     * The preset color source of the theme.
     */
    @Override
    public final String getSource() {
        return "preset";
    }

    /**
     * The light and dark schemes are public and not assigned in this class.
     */
    public scheme.ColorSchemeImpl mLightColorScheme;
    public scheme.ColorSchemeImpl mDarkColorScheme;
}
