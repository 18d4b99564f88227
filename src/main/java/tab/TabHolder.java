package tab;

import com.welrovan.theme.store.TabView;

/**
 * Keeps a store tab's view so an observer can redraw it; refreshing is true while it redraws.
 */
public final class TabHolder {
    public TabView tabView;
    public boolean refreshing;
}
