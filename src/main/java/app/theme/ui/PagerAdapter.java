package app.theme.ui;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of a store tab: each page is a view of the list, added to the pager while it is in reach.
 */
public final class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    public final List pages;

    public PagerAdapter(List pages) {
        this.pages = pages;
    }

    @Override
    public final int getCount() {
        return pages.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View page = (View) pages.get(position);
        if (page.getParent() == null) {
            container.addView(page);
        }
        return page;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
