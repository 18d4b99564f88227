package com.android.customization.model.color;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;

import launcher.launcher.note.R;
import scheme.Style;

/**
 * A colour option whose colours the user sets. Each of its foreground entries is a
 * ColorCustomInfo; one of type "color_custom" opens the hue picker. Choosing it also chooses its
 * child options.
 */
public class ColorCustomOption extends ColorOption {
    public ArrayList foregroundColors = new ArrayList<>();
    public ArrayList colorOptionsChilds = new ArrayList<>();

    public ColorCustomOption(String title, HashMap keyToColorMap, Style style, int index) {
        super(title, keyToColorMap, false, style, index);
    }

    public ArrayList getColorOptionsChilds() {
        return colorOptionsChilds;
    }

    @Override
    public ColorPreviewInfo getPreviewInfo() {
        return new EmptyPreviewInfo();
    }

    @Override
    public String getSource() {
        return "custom";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.color_option;
    }

    /** Each swatch shows the first colour of the foreground entry at its place, the last entry repeating. */
    @Override
    public void bindThumbnailTile(View view) {
        if (foregroundColors.isEmpty()) {
            return;
        }
        for (int i = 0; i < mPreviewColorIds.length; i++) {
            ColorCustomInfo info = (ColorCustomInfo) foregroundColors.get(Math.min(i, foregroundColors.size() - 1));
            if (info.colors != null && info.colors.length > 0) {
                ImageView swatch = view.findViewById(mPreviewColorIds[i]);
                swatch.getDrawable().setColorFilter(info.colors[0], PorterDuff.Mode.SRC_IN);
            }
        }
        view.setContentDescription(getContentDescription(view.getContext()));
    }

    /** One foreground entry of a custom colour option: its type and its colours. */
    public static class ColorCustomInfo {
        public String type;
        public int[] colors;

        public void setColors(int[] colors) {
            this.colors = colors;
        }
    }
}
