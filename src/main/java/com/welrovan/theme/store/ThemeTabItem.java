/*
 * A single tab view that inflates a text label and shows tabId as its id. The one-argument
 * constructor does not inflate, so the caller must set context, tabId and title and then call
 * init, as ThemeTab.addTab does. The attribute constructors call init at once, while title is
 * still null, so the label starts empty.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import launcher.launcher.note.R;

public class ThemeTabItem extends FrameLayout {

    public Context context;
    public TextView titleView;
    public int tabId;
    public String title;

    public ThemeTabItem(Context context) {
        super(context);
    }

    public ThemeTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ThemeTabItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }


    /**
     * Needs context to be set first, or the inflater cannot be obtained.
     */
    public final void init() {
        LayoutInflater.from(this.context).inflate(R.layout.theme_tab_item, this, true);
        titleView = findViewById(R.id.textview);
        titleView.setText(title);
    }


    @Override
    public final int getId() {
        return tabId;
    }

    @Override
    public final void setSelected(boolean selected) {

        // Selected tabs use the resource color at 16dip, and others use grey at 15dip.
        // super.setSelected is not called, so the view's own selected state stays unchanged.
        if (selected) {
            int selectedColor = getResources().getColor(R.color.theme_store_text_selected_color);
            titleView.setTextColor(selectedColor);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        } else {
            int disColor = 0xff6c6c6c;
            titleView.setTextColor(disColor);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        }
    }
}
