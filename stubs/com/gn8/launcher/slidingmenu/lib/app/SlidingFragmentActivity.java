package com.gn8.launcher.slidingmenu.lib.app;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.gn8.launcher.slidingmenu.lib.SlidingMenu;

/**
 * Stand-in for the SlidingMenu library's activity, which no registry serves: its content view
 * is put into a SlidingMenu, with the view set behind it as the menu.
 */
public class SlidingFragmentActivity extends AppCompatActivity {
    private SlidingMenu mSlidingMenu;

    private SlidingMenu ensureSlidingMenu() {
        if (mSlidingMenu == null) mSlidingMenu = new SlidingMenu(this);
        return mSlidingMenu;
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        ensureSlidingMenu().setContent(view);
        super.setContentView(mSlidingMenu);
    }

    public void setBehindContentView(int layoutResID) {
        setBehindContentView(LayoutInflater.from(this).inflate(layoutResID, null));
    }

    public void setBehindContentView(View view) {
        ensureSlidingMenu().setMenu(view);
    }

    public SlidingMenu getSlidingMenu() {
        return mSlidingMenu;
    }
}
