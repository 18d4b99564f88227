/*
 * Lays out tab items in a horizontal row and draws a rounded bar under the current tab that
 * follows ViewPager scrolling. addTab inflates a ThemeTabItem, records its text padding and gives
 * its RippleView the click listener. onMeasure sets the bar's top and bottom. updateIndicator and
 * onPageScrolled set its left and right, and onDraw paints it only when showIndicator is true.
 * onPageSelected stores currentPage, which is used when scrolling settles or a tab is added.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import launcher.launcher.note.R;

import ui.TabClickListener;

public class ThemeTab extends LinearLayout implements ViewPager.OnPageChangeListener {

    public int viewWidth;
    public boolean showIndicator = false;
    public int indicatorColor = 0xff000000;
    public int selectedTextColor = 0xff000000;
    public int unselectedTextColor = 0xff888888;
    public final Context context;
    public final Paint indicatorPaint;
    /**
     * Height and corner radius of the indicator in pixels.
     */
    public final int indicatorHeight = 6;
    public final int indicatorRadius = 3;
    public final RectF indicatorRect;
    public int tabPaddingLeft;
    public int tabPaddingRight;

    public int currentPage = 0;

    public ThemeTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        setOrientation(LinearLayout.HORIZONTAL);
        // 0 is left-to-right, so child getLeft values increase with tab index, as the indicator
        // math assumes.
        setLayoutDirection(0);
        // LinearLayout skips onDraw by default. Without this the indicator would never be drawn.
        setWillNotDraw(false);
        int light_gray = getResources().getColor(R.color.theme_text_color);
        if ("com.winner.launcher".equals(getContext().getPackageName())) {
            light_gray = getResources().getColor(R.color.winner_theme_primary_color);
        }

        int gray = getResources().getColor(R.color.theme_text_unselected_color);
        indicatorColor = light_gray;
        selectedTextColor = light_gray;
        unselectedTextColor = gray;

        indicatorRect = new RectF();
        indicatorPaint = new Paint();
        // The paint takes the color once here. Changing indicatorColor later does not recolor the
        // bar.
        indicatorPaint.setColor(indicatorColor);

    }


    public final void addTab(int tabId, String title, final TabClickListener listener) {
        ThemeTabItem item = new ThemeTabItem(this.context);
        item.context = this.context;
        item.tabId = tabId;
        item.title = title;
        item.init();

        RippleView rv = item.findViewById(R.id.theme_tab_rv);
        TextView tv = item.findViewById(R.id.textview);

        // Each call overwrites these, so the last tab's padding is used for every tab.
        tabPaddingLeft = tv.getPaddingLeft();
        tabPaddingRight = tv.getPaddingRight();
        rv.tabClickListener = listener;
        addView(item, new LayoutParams(-2, -2));
        // Before layout the child's left and right may still be 0. Scroll callbacks reposition the
        // bar later.
        updateIndicator(getChildAt(currentPage));
    }

    public final void updateIndicator(View view) {
        if (view == null) {
            return;
        }
        // The bar spans only the text area. A tab from 100 to 300 with 20 padding gives a bar from
        // 120 to 280.
        indicatorRect.left = view.getLeft() + tabPaddingLeft;
        indicatorRect.right = view.getRight() - tabPaddingRight;
        invalidate();
    }

    public final void updateTextColors(int focusedIndex) {
        for (int i = 0; i < this.getChildCount(); i++) {
            TextView tv = this.getChildAt(i).findViewById(R.id.textview);
            if (tv != null) {
                if (i == focusedIndex) {
                    tv.setTextColor(selectedTextColor);
                } else {
                    tv.setTextColor(unselectedTextColor);
                }
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        if (showIndicator) {
            canvas.drawRoundRect(indicatorRect, indicatorRadius, indicatorRadius, indicatorPaint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Before a real measure there is no size, so the bar's vertical position is left
        // unchanged.
        if (viewWidth <= 0 || height <= 0) {
            return;
        } else {
            // The bar sits above the bottom padding. A height of 48 with no padding gives top 42
            // and bottom 48.
            indicatorRect.bottom = height - getPaddingBottom();
            indicatorRect.top = indicatorRect.bottom - indicatorHeight;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // State 0 is idle, so once scrolling stops the bar snaps to the selected tab.
        if (state == 0) {
            updateIndicator(getChildAt(currentPage));
        }
    }

    @Override
    public final void onPageScrolled(int currentPage, float currentPageOffset, int scrollOffset) {
        View current = getChildAt(currentPage);
        View next = getChildAt(currentPage + 1);
        if (next != null) {
            float leftDistance = next.getLeft() - current.getLeft();
            float rightDistance = next.getRight() - current.getRight();
            float left = current.getLeft() + tabPaddingLeft + (leftDistance * currentPageOffset);
            float right = current.getRight() - tabPaddingRight + (rightDistance * currentPageOffset);
            indicatorRect.left = left;
            indicatorRect.right = right;
            invalidate();
        }


    }

    @Override
    public final void onPageSelected(int index) {
        // Only records the index. updateTextColors is not called here.
        currentPage = index;
    }
}
