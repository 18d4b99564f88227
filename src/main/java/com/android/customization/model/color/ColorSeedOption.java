/*
 * Colour option built from a seed, holding a source string and separate light and dark preview
 * colours. When bound, it paints each preview tile of the option layout with one of those colours.
 * The current night mode chooses the colour array. A resource flag switches from painting the
 * tiles in order to a fixed mapping from tile to colour.
 */
package com.android.customization.model.color;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import java.util.HashMap;

import launcher.launcher.note.R;
import scheme.Style;

public final class ColorSeedOption extends ColorOption {
    public final String source;
    public final PreviewInfo previewInfo;

    /** The seed's tile colours for light (a) and dark (b) themes. */
    public static final class PreviewInfo implements ColorPreviewInfo {
        public final int[] a;
        public final int[] b;

        public PreviewInfo(int[] lightColors, int[] darkColors) {
            this.a = lightColors;
            this.b = darkColors;
        }
    }

    public ColorSeedOption(HashMap keyToColorMap, boolean isDefault, String source, Style themeUsesColor, int index, PreviewInfo previewInfo) {
        // Passes null as the title to ColorOption.
        super(null, keyToColorMap, isDefault, themeUsesColor, index);
        this.source = source;
        this.previewInfo = previewInfo;
    }

    @Override // com.android.customization.model.color.ColorOption
    public final ColorPreviewInfo getPreviewInfo() {
        return this.previewInfo;
    }

    @Override // com.android.customization.model.color.ColorOption
    public final String getSource() {
        return this.source;
    }

    @Override // com.android.customization.model.color.ColorOption
    public final void bindThumbnailTile(View previewView) {
        int padding;
        Resources res = previewView.getContext().getResources();
        PreviewInfo previewInfo = this.previewInfo;
        // Throws NullPointerException right away if the option was built without preview info.
        previewInfo.getClass();
        int currentNightMode = res.getConfiguration().uiMode;
        // Activated (selected) tiles use the separate selected-padding dimension.
        if (previewView.isActivated()) {
            padding = res.getDimensionPixelSize(R.dimen.color_seed_option_tile_padding_selected);
        } else {
            padding = res.getDimensionPixelSize(R.dimen.color_seed_option_tile_padding);
        }
        int i = 0;
        while (true) {
            int[] iArr = this.mPreviewColorIds;
            if (i < iArr.length) {
                ImageView preview = (ImageView) previewView.findViewById(iArr[i]);
                boolean loadCustomColor = previewView.getContext().getResources().getBoolean(R.bool.load_custom_color);
                // Masking uiMode with UI_MODE_NIGHT_MASK isolates the night bits; only
                // UI_MODE_NIGHT_YES picks the dark colours b, while no or undefined picks the
                // light colours a.
                int[] colors = (currentNightMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                        ? previewInfo.b : previewInfo.a;
                // With load_custom_color set, tile 0 gets colors[0], tile 1 gets colors[3] and
                // every later tile colors[2], so the array needs at least four entries; otherwise
                // tile i takes colors[i], so it needs one entry per tile.
                if (loadCustomColor) {
                    if (i == 0) {
                        preview.getDrawable().setColorFilter(colors[0], PorterDuff.Mode.SRC_IN);
                    } else if (i == 1) {
                        preview.getDrawable().setColorFilter(colors[3], PorterDuff.Mode.SRC_IN);
                    } else {
                        preview.getDrawable().setColorFilter(colors[2], PorterDuff.Mode.SRC_IN);
                    }
                } else {
                    preview.getDrawable().setColorFilter(colors[i], PorterDuff.Mode.SRC_IN);
                }
                preview.setPadding(padding, padding, padding, padding);
                i++;
            } else {
                // Once every tile is painted, the placeholder is hidden if the layout has one.
                ImageView emptyView = (ImageView) previewView.findViewById(R.id.color_preview_empty);
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
                previewView.setContentDescription(previewView.getContext().getString(R.string.wallpaper_color_title));
                return;
            }
        }
    }

    @Override // com.android.customization.model.color.ColorOption
    public final int getLayoutResId() {
        return R.layout.color_option;
    }

    @Override // com.android.customization.model.color.ColorOption
    public final CharSequence getContentDescription(Context context) {
        return context.getString(R.string.wallpaper_color_title);
    }
}
