/*
 * Moves a ViewPager2 to the page of the tab the user selects. The pager is held weakly, so this
 * listener does not keep it alive.
 */
package app.wallpaper.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public final class PagerTabSelectedListener implements TabLayout.OnTabSelectedListener {
  public final WeakReference<ViewPager2> pagerRef;

  public PagerTabSelectedListener(ViewPager2 viewPager2) {
    this.pagerRef = new WeakReference<>(viewPager2);
  }

  @Override
  public final void onTabReselected(TabLayout.Tab tab) {
  }

  @Override
  public final void onTabSelected(TabLayout.Tab tab) {
    ViewPager2 activeViewPager2 = this.pagerRef.get();
    if (activeViewPager2 != null) {
      // The call is skipped when the pager already shows that page, so a tab selection caused by
      // paging does not set the page again.
      if (activeViewPager2.getCurrentItem() != tab.getPosition()) {
        activeViewPager2.setCurrentItem(tab.getPosition());
      }
    }
  }

  @Override
  public final void onTabUnselected(TabLayout.Tab tab) {
  }
}
