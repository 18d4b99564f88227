/*
 * Pager adapter for MainActivity's tabs that reports three pages and serves each page from the
 * fragment list held in the activity's tabPagesFlow.
 */
package app.jalrovik;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galnerel.edit.studio.MainActivity;

import java.util.List;

public final class MainPagerAdapter extends FragmentPagerAdapter {
    public final MainActivity activity;

    public MainPagerAdapter(MainActivity mainActivity, FragmentManager fragmentManager) {
        // Behavior 1 keeps only the current page's fragment resumed; the other pages stay at
        // STARTED.
        super(fragmentManager, 1);
        this.activity = mainActivity;
    }

    @Override
    public final int getCount() {
        return 3;
    }

    @Override
    public final Fragment getItem(int i) {
        MainActivity mainActivity = this.activity;
        // The list is read fresh on each call, and it must hold at least three fragments, because
        // getCount always reports 3. A shorter list makes get throw for the missing positions.
        return (Fragment) ((List) mainActivity.tabPagesFlow.getValue()).get(i);
    }
}
