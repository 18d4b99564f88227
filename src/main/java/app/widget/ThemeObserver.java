/*
 * On each change of the observed data, updates the theme store fragment's latest and category
 * views while its refresh flag is held true.
 */
package app.widget;

import androidx.lifecycle.Observer;

import app.device.ThemeStoreFragment;

/**
 * Redraws the theme store's pages (kind 3) when the theme list changes.
 */
public final class ThemeObserver implements Observer<Object> {
    public final Object owner;
    public final int kind;

    public ThemeObserver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object data) {
        ThemeStoreFragment fragment = (ThemeStoreFragment) this.owner;
        fragment.setNeedsRefresh(true);
        // Either view may be null; a missing one is skipped.
        if (fragment.getLatestView() != null) {
            fragment.getLatestView().update();
        }
        if (fragment.getCategoryView() != null) {
            fragment.getCategoryView().update();
        }
        fragment.setNeedsRefresh(false);
    }
}
