package ui;

/**
 * Called when a tab of the store's tab strip (ThemeTab) is tapped.
 */
public interface TabClickListener {
    void onTabClick();
}
