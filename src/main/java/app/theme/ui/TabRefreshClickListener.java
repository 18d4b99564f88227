/*
 * On click, finds the store fragment in the tab host's pager and asks it to select its page 1. It
 * acts only when the adapter's activity is a KKStoreTabHostActivity whose pager adapter and pager
 * exist, whose pager is showing item 0, and whose fragment there is a ThemeStoreFragment. In every
 * other case the click does nothing.
 */
package app.theme.ui;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.device.ThemeStoreFragment;
import com.welrovan.theme.store.KKStoreTabHostActivity;

public final class TabRefreshClickListener implements View.OnClickListener {
    public final ThemePreviewAdapter adapter;

    public TabRefreshClickListener(ThemePreviewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // The activity is read from the adapter at click time, not when the listener is created.
        Activity activity = this.adapter.activity;
        if (activity instanceof KKStoreTabHostActivity) {
            KKStoreTabHostActivity hostActivity = (KKStoreTabHostActivity) activity;
            ViewPager2 viewPager;
            int currentItem;
            Fragment fragment;
            ThemeStoreFragment storeFragment;
            // ViewPager2 tags its fragments with "f" + item id
            if (hostActivity.pagerAdapter != null && (viewPager = hostActivity.viewPager) != null
                    && (currentItem = viewPager.getCurrentItem()) == 0
                    && (fragment = hostActivity.getSupportFragmentManager().findFragmentByTag("f" + currentItem)) instanceof ThemeStoreFragment) {
                storeFragment = (ThemeStoreFragment) fragment;
            } else {
                storeFragment = null;
            }
            // The fragment is null if the pager is on another item or no fragment with that tag is
            // attached yet, so the click is ignored.
            if (storeFragment != null) {
                storeFragment.selectPage(1);
            }
        }
    }

}
