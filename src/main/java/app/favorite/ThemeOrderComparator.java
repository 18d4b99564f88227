package app.favorite;

import java.util.Comparator;

import model.ThemeInfo;

/** Orders the mine tab's themes with the most recently changed theme file first. */
public final class ThemeOrderComparator implements Comparator<ThemeInfo> {
    public final int kind;

    public ThemeOrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(ThemeInfo a, ThemeInfo b) {
        return Long.compare(b.lastModified, a.lastModified);
    }
}
