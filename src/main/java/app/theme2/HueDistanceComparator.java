/*
 * Orders hues by their distance around the 360-degree colour wheel from a fixed target hue.
 */
package app.theme2;

import java.util.Comparator;

/**
 * 颜色色调距离比较
 */
public final class HueDistanceComparator implements Comparator<Integer> {

    public final int targetHue;

    public HueDistanceComparator(int hue) {
        targetHue = hue;
    }

    @Override
    public final int compare(Integer hue1, Integer hue2) {
        int diff1 = Math.abs(hue1 - targetHue);
        diff1 = diff1 > 180 ? 360 - diff1 : diff1;
        int diff2 = Math.abs(hue2 - targetHue);
        diff2 = diff2 > 180 ? 360 - diff2 : diff2;
        return diff1 - diff2;
    }
}
