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
}
