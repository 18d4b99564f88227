package com.gn8.launcher.slidingmenu.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for the SlidingMenu library, which no registry serves: a menu view lies behind the
 * content view, and showing the menu slides the content aside to reveal it. A swipe to the right that
 * starts at the left edge shows the menu; a tap on the content aside shows the content again.
 */
public class SlidingMenu extends FrameLayout {
    /** How much of the width the content moves aside while the menu shows. */
    private static final float BEHIND_FRACTION = 0.8f;
    private static final long DURATION = 250;
    /** How far from the left edge a swipe that opens the menu may start. */
    private static final int EDGE_DP = 24;

    private View mMenu;
    private View mContent;
    private boolean mMenuShowing;
    private boolean mSlidingEnabled = true;
    private float mDownX;
    private OnOpenListener mOpenListener;

    /** Told each time the menu starts to show. */
    public interface OnOpenListener {
        void onOpen();
    }

    public SlidingMenu(Context context) {
        super(context);
    }

    public void setMenu(View menu) {
        if (mMenu != null) removeView(mMenu);
        mMenu = menu;
        menu.setVisibility(GONE);
        addView(menu, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getMenu() {
        return mMenu;
    }

    public void setContent(View content) {
        if (mContent != null) removeView(mContent);
        mContent = content;
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnOpenListener(OnOpenListener listener) {
        mOpenListener = listener;
    }

    /** While sliding is off, no swipe opens the menu. */
    public void setSlidingEnabled(boolean enabled) {
        mSlidingEnabled = enabled;
    }

    public boolean isMenuShowing() {
        return mMenuShowing;
    }

    public void showMenu(boolean animate) {
        mMenuShowing = true;
        if (mMenu != null) mMenu.setVisibility(VISIBLE);
        if (mOpenListener != null) mOpenListener.onOpen();
        mContent.animate().translationX(getWidth() * BEHIND_FRACTION).setDuration(animate ? DURATION : 0).withEndAction(null);
    }

    public void showContent(boolean animate) {
        mMenuShowing = false;
        mContent.animate().translationX(0).setDuration(animate ? DURATION : 0).withEndAction(() -> {
            if (!mMenuShowing && mMenu != null) mMenu.setVisibility(GONE);
        });
    }

    public void toggle(boolean animate) {
        if (mMenuShowing) {
            showContent(animate);
        } else {
            showMenu(animate);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            return mMenuShowing && mDownX > getWidth() * BEHIND_FRACTION;
        }
        return isEdgeSwipe(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
        } else if (isEdgeSwipe(ev)) {
            showMenu(true);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && mMenuShowing && mDownX > getWidth() * BEHIND_FRACTION) {
            showContent(true);
        }
        return true;
    }

    private boolean isEdgeSwipe(MotionEvent ev) {
        return mSlidingEnabled && ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mMenuShowing
                && mDownX < EDGE_DP * getResources().getDisplayMetrics().density
                && ev.getX() - mDownX > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }
}
