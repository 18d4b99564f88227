package pager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.device.StoreFragment;
import app.device.ThemeStoreFragment;
import app.device.WallpaperStoreFragment;

/**
 * The store host's three pages, in the order of its tabs: themes at 0, wallpapers at 1, mine at
 * 2. Each page gets its arguments bundle (the sub-tab to open) when the host set one.
 */
public final class StorePagerAdapter extends FragmentStateAdapter {
    public Bundle themeArgs;
    public Bundle wallpaperArgs;
    public Bundle mineArgs;

    public StorePagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment;
        Bundle args;
        if (position == 0) {
            fragment = new ThemeStoreFragment();
            args = themeArgs;
        } else if (position == 1) {
            fragment = new WallpaperStoreFragment();
            args = wallpaperArgs;
        } else {
            fragment = new StoreFragment();
            args = mineArgs;
        }
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        return 3;
    }
}
