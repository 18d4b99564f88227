package app.favorite;

import java.util.Comparator;

import model.ThemeInfo;

/**
 * Orders themes by kind, the latest list's sort choice (theme_latest_sort): 0 the most liked first,
 * 1 the hot ones (new_hot_tag) first, 2 the most recently changed theme file first (the mine tab's
 * order; online themes have none, so they keep the config's order).
 */
public final class ThemeOrderComparator implements Comparator<ThemeInfo> {
    public final int kind;

    public ThemeOrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(ThemeInfo a, ThemeInfo b) {
        switch (kind) {
            case 0:
                return Integer.compare(b.likeCount, a.likeCount);
            case 1:
                return Integer.compare(b.newHotTag, a.newHotTag);
            default:
                return Long.compare(b.lastModified, a.lastModified);
        }
    }
}
