/*
 * Feeds ViewPager2 callbacks by hand to TabPageChangeListener over a three-tab SeparatedTabLayout
 * and reads the selected tab. The layout is built inside a Material Components theme wrapper so
 * that its tabs can be created outside an activity.
 */
package app.wallpaper.listeners;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import androidx.viewpager2.widget.ViewPager2;
import com.android.wallpaper.widget.SeparatedTabLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pager-to-tab sync: a user's drag moves the tab only when the page has landed. */
@RunWith(RobolectricTestRunner.class)
public class TabPageChangeListenerTest {
    private SeparatedTabLayout tabs() {
        SeparatedTabLayout tabs = new SeparatedTabLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light), null);
        for (int i = 0; i < 3; i++) {
            tabs.addTab(tabs.newTab());
        }
        return tabs;
    }

    @Test
    public void pageSetInCodeSelectsItsTabAndIgnoresPositionsPastTheEnd() {
        SeparatedTabLayout tabs = tabs();
        TabPageChangeListener listener = new TabPageChangeListener(tabs);
        listener.onPageSelected(2);
        assertEquals(2, tabs.getSelectedTabPosition());
        // Position 7 has no tab, so the selection stays on 2 and nothing throws.
        listener.onPageSelected(7);
        assertEquals(2, tabs.getSelectedTabPosition());
    }

    @Test
    public void afterADragTheTabWaitsForTheLanding() {
        SeparatedTabLayout tabs = tabs();
        TabPageChangeListener listener = new TabPageChangeListener(tabs);
        listener.onPageScrollStateChanged(ViewPager2.SCROLL_STATE_DRAGGING);
        listener.onPageScrollStateChanged(ViewPager2.SCROLL_STATE_SETTLING);
        // Once a drag has started, onPageSelected alone does not move the tab.
        listener.onPageSelected(1);
        listener.onPageScrolled(0, 0.6f, 300);
        // Mid-scroll, at offset 0.6, the tab is still 0.
        assertEquals(0, tabs.getSelectedTabPosition());
        listener.onPageScrolled(1, 0f, 0);
        // Offset 0 at position 1 means the page has landed, and the tab follows to 1.
        assertEquals(1, tabs.getSelectedTabPosition());
    }
}
