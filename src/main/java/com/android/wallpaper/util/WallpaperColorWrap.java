package com.android.wallpaper.util;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The colours of a wallpaper, as WallpaperColors gives them on every release: its main colours
 * (as Color and as int), every colour it holds with its share, and the colour hints.
 */
public class WallpaperColorWrap {
    public ArrayList<Color> mainColors = new ArrayList<>();
    public ArrayList<Integer> mainColorInts = new ArrayList<>();
    public HashMap<Integer, Integer> allColors = new HashMap<>();
    public int colorHints;

    /** The label that a parcelled colour set carries after its hints. */
    public String label;

    /** The size a bitmap is scaled to before its colours are read: at most 112 x 112 pixels' area. */
    public static android.util.Size scaledSize(int width, int height) {
        double area = (double) width * height;
        double maxArea = 112 * 112;
        if (area <= maxArea) {
            return new android.util.Size(width, height);
        }
        double scale = Math.sqrt(maxArea / area);
        return new android.util.Size(Math.max(1, (int) (width * scale)), Math.max(1, (int) (height * scale)));
    }

    /** The main colours and hints that the platform finds in the bitmap. */
    public static WallpaperColorWrap fromBitmap(android.graphics.Bitmap bitmap) {
        android.app.WallpaperColors colors = android.app.WallpaperColors.fromBitmap(bitmap);
        WallpaperColorWrap wrap = new WallpaperColorWrap();
        for (Color color : new Color[]{colors.getPrimaryColor(), colors.getSecondaryColor(), colors.getTertiaryColor()}) {
            if (color != null) {
                wrap.mainColors.add(color);
                wrap.mainColorInts.add(color.toArgb());
            }
        }
        wrap.colorHints = colors.getColorHints();
        return wrap;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof WallpaperColorWrap)) {
            return false;
        }
        WallpaperColorWrap other = (WallpaperColorWrap) obj;
        return mainColors.equals(other.mainColors) && allColors.equals(other.allColors) && colorHints == other.colorHints;
    }

    @Override
    public int hashCode() {
        return mainColors.hashCode() * 31 + colorHints;
    }
}
