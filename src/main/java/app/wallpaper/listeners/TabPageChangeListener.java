/*
 * Keeps a tab layout's selection in step with a ViewPager2, holding the layout weakly. It tracks
 * the last two scroll states. During a user drag that settles, the tab changes only once the page
 * has fully settled; any other page change selects the tab at once.
 */
package app.wallpaper.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.android.wallpaper.widget.SeparatedTabLayout;
import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public final class TabPageChangeListener extends ViewPager2.OnPageChangeCallback {
  public final WeakReference<SeparatedTabLayout> layoutRef;
  public int previousState = ViewPager2.SCROLL_STATE_IDLE;
  public int state = ViewPager2.SCROLL_STATE_IDLE;

  public TabPageChangeListener(SeparatedTabLayout layout) {
    this.layoutRef = new WeakReference<>(layout);
  }

  public final void selectTab(int position) {
    TabLayout tabLayout = this.layoutRef.get();
    if (tabLayout != null) {
      // Positions past the last tab, and the tab that is already selected, are ignored.
      if (tabLayout.getSelectedTabPosition() != position && position < tabLayout.getTabCount()) {
        tabLayout.selectTab(tabLayout.getTabAt(position), true);
      }
    }
  }

  @Override
  public final void onPageScrollStateChanged(int newState) {
    this.previousState = this.state;
    this.state = newState;
  }

  @Override
  public final void onPageScrolled(
      int position, float positionOffset, int positionOffsetPixels) {
    if (positionOffset == 0 && this.previousState == ViewPager2.SCROLL_STATE_DRAGGING && this.state == ViewPager2.SCROLL_STATE_SETTLING) {
      selectTab(position);
    }
  }

  @Override
  public final void onPageSelected(int position) {
    // Example: a smooth setCurrentItem moves the state from idle to settling, so the previous
    // state is idle and the tab is selected here right away.
    if (this.previousState == ViewPager2.SCROLL_STATE_DRAGGING && this.state == ViewPager2.SCROLL_STATE_SETTLING) return;
    selectTab(position);
  }
}
