package iconback;

import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

/** Marks the dot of the page the pager shows: that dot full, the others faded. */
public final class PageIndicatorCallback extends ViewPager2.OnPageChangeCallback {
    public final LinearLayout indicator;

    public PageIndicatorCallback(LinearLayout indicator) {
        this.indicator = indicator;
    }

    @Override
    public final void onPageSelected(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            indicator.getChildAt(i).setAlpha(i == position ? 1.0f : 0.3f);
        }
    }
}
