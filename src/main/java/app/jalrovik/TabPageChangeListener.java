/*
 * Keeps MainActivity's tab strip in step with its pager: selecting a page selects the tab at the
 * same index. Scroll callbacks do nothing.
 */
package app.jalrovik;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galnerel.edit.studio.MainActivity;

import databinding.MainActivityBinding;

public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MainActivity activity;

    public TabPageChangeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
        MainActivity mainActivity = this.activity;
        MainActivityBinding binding = mainActivity.getBinding();
        // If no tab exists at that index, getTabAt returns null and that null is passed on to
        // selectTab.
        TabLayout.Tab tabAt = mainActivity.getBinding().tabLayout.getTabAt(i);
        binding.tabLayout.selectTab(tabAt);
    }
}
