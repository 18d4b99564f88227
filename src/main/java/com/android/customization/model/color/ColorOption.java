package com.android.customization.model.color;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

import app.ui.callback.OptionManager;
import app.ui.callback.WallpaperTile;
import launcher.launcher.note.R;
import scheme.Style;
import util.ListUtils;

/**
 * One colour choice of the Customize screen: its colours by key, the scheme style and its place
 * in the list. The tile shows its preview colours in the four swatches of R.layout.color_option.
 */
public abstract class ColorOption implements WallpaperTile {
    protected final int[] mPreviewColorIds = {R.id.color_preview_0, R.id.color_preview_1, R.id.color_preview_2, R.id.color_preview_3};
    public final String title;
    public final Map<String, String> keyToColorMap;
    public final boolean isDefault;
    public final Style style;
    public final int index;
    private boolean primeTag = false;

    public ColorOption(String title, Map keyToColorMap, boolean isDefault, Style style, int index) {
        this.title = title;
        this.keyToColorMap = keyToColorMap;
        this.isDefault = isDefault;
        this.style = style;
        this.index = index;
    }

    /** Entries without a key or a colour are left out of an option's colours. */
    public static boolean isValidEntry(Map.Entry entry) {
        return entry.getKey() != null && entry.getValue() != null;
    }

    public abstract ColorPreviewInfo getPreviewInfo();

    public abstract String getSource();

    @Override
    public String getTitle() {
        return title;
    }

    public CharSequence getContentDescription(Context context) {
        return TextUtils.isEmpty(title) ? context.getString(R.string.wallpaper_color_title) : title;
    }

    /** Active when the launcher's applied colours hold one from the same source at the same place. */
    @Override
    public boolean isActive(OptionManager manager) {
        ColorConfigWriter writer = (ColorConfigWriter) manager;
        if (ListUtils.isEmpty(writer.options)) {
            writer.setOptions(writer.loadOptions());
        }
        for (Object applied : writer.options) {
            ColorSetting setting = (ColorSetting) applied;
            if (setting.index == index && TextUtils.equals(setting.source, getSource())) {
                return true;
            }
        }
        return false;
    }

    public boolean isPrimeOption() {
        return primeTag;
    }

    public void setPrimeTag(boolean isPrime) {
        this.primeTag = isPrime;
    }
}
