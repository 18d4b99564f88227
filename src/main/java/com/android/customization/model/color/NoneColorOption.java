/*
 * Preset option meaning no colour. Its thumbnail shows an empty icon instead of colour tiles, and
 * it counts as active whenever the colour cache holds no colour.
 */
package com.android.customization.model.color;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import cache.ColorCacheManager;
import app.ui.callback.OptionManager;
import scheme.Style;

import java.util.HashMap;

import launcher.launcher.note.R;

public final class NoneColorOption extends PresetColorOption {
    @Override // com.android.customization.model.color.ColorOption
    public final void bindThumbnailTile(View view) {
        int i = 0;
        while (true) {
            int[] iArr = this.mPreviewColorIds;
            if (i < iArr.length) {
                ((ImageView) view.findViewById(iArr[i])).getDrawable().setColorFilter(0, PorterDuff.Mode.SRC_IN);
                i++;
            } else {
                // The colours group is hidden only when the layout has one.
                ImageView colorsGroup = (ImageView) view.findViewById(R.id.color_preview_colors_group);
                if (colorsGroup != null) {
                    colorsGroup.setVisibility(View.GONE);
                }
                // The empty view is shown with the no-colour icon only when the layout has one.
                ImageView emptyView = (ImageView) view.findViewById(R.id.color_preview_empty);
                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.setImageResource(R.drawable.ic_color_none_empty);
                    return;
                }
                return;
            }
        }
    }

    @Override // com.android.customization.model.color.PresetColorOption
    public final boolean isActive(OptionManager colorBundle) {
        // colorBundle must be a ColorConfigWriter or this cast throws; the cache is looked up from
        // that writer's context.
        return !ColorCacheManager.from(((ColorConfigWriter) colorBundle).context).hasCachedColor();
    }

    @Override // com.android.customization.model.color.PresetColorOption
    public final boolean isPrimeOption() {
        return false;
    }

    public NoneColorOption(String title, HashMap keyToColorMap, Style themeUsesColor, int index, ColorPreviewPalette preview) {
        super(title, keyToColorMap, themeUsesColor, index, preview);
    }
}
