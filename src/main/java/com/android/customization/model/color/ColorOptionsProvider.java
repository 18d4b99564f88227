package com.android.customization.model.color;

import android.content.Context;
import android.content.res.Resources;

import com.android.wallpaper.util.WallpaperColorWrap;

import java.util.ArrayList;
import java.util.HashMap;

import common.CommonUtils;
import scheme.ColorSchemeImpl;
import scheme.Style;

/**
 * The colour options offered for a package: the preset bundles of its resources, loaded into
 * options, and what the colour section offers, colorOptions: the wallpaper's colours, then the
 * presets.
 */
public final class ColorOptionsProvider {
    public final Context context;
    public final Resources resources;
    public final String packageName;
    public ArrayList options = new ArrayList<>();
    public ArrayList<ColorOption> colorOptions;

    public ColorOptionsProvider(Context context, String packageName) {
        this.context = context;
        this.resources = context.getResources();
        this.packageName = packageName;
    }

    /** The bundle's string named prefix + name, or null when the resources hold none. */
    public static String getBundleString(ColorOptionsProvider provider, String prefix, String name) {
        int id = provider.resources.getIdentifier(prefix + name, "string", provider.packageName);
        return id == 0 ? null : provider.resources.getString(id);
    }

    /** A scheme's preview colours: its background, then its primary colour. */
    public static int[] getSchemeColors(ColorOptionsProvider provider, ColorSchemeImpl scheme, int seed) {
        return new int[]{scheme.background, scheme.primary};
    }

    /** Grouped pages offer the presets alone. */
    public void prepareOptions() {
        new ColorBundleLoader(this).load();
        colorOptions = new ArrayList<>(options);
    }

    /** Custom colours start from the presets loaded so far. */
    public void ensureLoaded() {
        if (colorOptions == null) {
            colorOptions = new ArrayList<>(options);
        }
    }

    /**
     * Offers one seed option for each main colour of the home wallpaper and, when it is another
     * one, of the lock wallpaper, then the presets; the first seed is the default.
     */
    public void applyWallpaperColors(WallpaperColorWrap home, WallpaperColorWrap lock) {
        ArrayList<ColorOption> list = new ArrayList<>();
        addSeedOptions(list, home, "home_wallpaper");
        if (lock != home) {
            addSeedOptions(list, lock, "lock_wallpaper");
        }
        list.addAll(options);
        colorOptions = list;
    }

    private void addSeedOptions(ArrayList<ColorOption> list, WallpaperColorWrap colors, String source) {
        for (int i = 0; i < colors.mainColorInts.size(); i++) {
            int seed = colors.mainColorInts.get(i);
            int[] light = getSchemeColors(this, new ColorSchemeImpl(seed, false, Style.TONAL_SPOT), seed);
            int[] dark = getSchemeColors(this, new ColorSchemeImpl(seed, true, Style.TONAL_SPOT), seed);
            HashMap<String, String> colorMap = new HashMap<>();
            colorMap.put("android.theme.customization.system_palette", CommonUtils.colorToHex(seed));
            list.add(new ColorSeedOption(colorMap, list.isEmpty(), source, Style.TONAL_SPOT, i,
                    new ColorSeedOption.PreviewInfo(new int[]{light[0], light[1], light[0], light[1]}, new int[]{dark[0], dark[1], dark[0], dark[1]})));
        }
    }
}
