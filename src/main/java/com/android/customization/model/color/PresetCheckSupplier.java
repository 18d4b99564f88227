/*
 * Reports 1 when the first cached colour setting comes from "preset" and 0 otherwise. It loads and
 * caches the options through the controller's config writer first when the cache is empty.
 */
package com.android.customization.model.color;

import java.util.function.Supplier;

import util.ListUtils;

public final class PresetCheckSupplier implements Supplier
{
    public final ColorSectionController presenter;

    public PresetCheckSupplier(ColorSectionController colorsectioncontroller)
    {
        presenter = colorsectioncontroller;
    }

    public final Object get()
    {
        ColorConfigWriter colorconfigwriter = presenter.configWriter;
        // Load the options first if none are cached yet
        if(ListUtils.isEmpty(colorconfigwriter.options))
            colorconfigwriter.setOptions(colorconfigwriter.loadOptions());
        // If the list is still empty after loading, the fallback source "home_wallpaper" is used,
        // so the answer is 0.
        return "preset".equals(colorconfigwriter.options.size() > 0 ? ((ColorSetting)colorconfigwriter.options.get(0)).source : "home_wallpaper") ? 1 : 0;
    }
}
