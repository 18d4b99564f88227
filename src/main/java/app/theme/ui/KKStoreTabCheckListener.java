/*
 * Keeps the store's pager in step with its three radio tabs: theme, wallpaper and mine select
 * pages 0, 1 and 2. Each jump skips smooth scrolling, and a checked id outside these three leaves
 * the pager where it is.
 */
package app.theme.ui;

import android.widget.RadioGroup;

import com.welrovan.theme.store.KKStoreTabHostActivity;

import launcher.launcher.note.R;

public final class KKStoreTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final KKStoreTabHostActivity activity;

    public KKStoreTabCheckListener(KKStoreTabHostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        KKStoreTabHostActivity tabActivity = this.activity;
        if (checkedId == R.id.theme_tab) {
            tabActivity.viewPager.setCurrentItem(0, false);
        } else if (checkedId == R.id.wallpaper_tab) {
            tabActivity.viewPager.setCurrentItem(1, false);
        } else if (checkedId == R.id.mine_tab) {
            tabActivity.viewPager.setCurrentItem(2, false);
        }
    }
}
