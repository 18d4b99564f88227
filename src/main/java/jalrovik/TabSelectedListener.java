package jalrovik;

import com.google.android.material.tabs.TabLayout;
import com.galnerel.edit.studio.MainActivity;

/**
 * Turns the studio's pager to the tab that is picked (Logo, Background, Global); TabPageChangeListener
 * does the way back.
 */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final MainActivity activity;

    public TabSelectedListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        activity.getBinding().viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
