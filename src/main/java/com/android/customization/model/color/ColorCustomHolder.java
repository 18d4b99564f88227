package com.android.customization.model.color;

import page.ColorPage;
import app.ui.callback.WallpaperTile;

/**
 * Holds the controller, a custom color's info, its tile and the page it belongs to.
 */
public final class ColorCustomHolder
{
	public final ColorSectionController presenter;
    public final ColorCustomOption.ColorCustomInfo colorInfo;
    public final WallpaperTile option;
    public final ColorPage colorOption;

    public ColorCustomHolder(ColorSectionController colorsectioncontroller, ColorCustomOption.ColorCustomInfo colorcustominfo, WallpaperTile wallpapertile, ColorPage colorcustomoption)
    {
        presenter = colorsectioncontroller;
        colorInfo = colorcustominfo;
        option = wallpapertile;
        colorOption = colorcustomoption;
    }

    /** Previews the colour picked on the sheet's sliders (hue, saturation, value) as the custom colour, and redraws its page. */
    public void setPreviewData(float[] hsv) {
        colorInfo.setColors(new int[]{android.graphics.Color.HSVToColor(hsv)});
        colorOption.adapter.notifyDataSetChanged();
    }
}
