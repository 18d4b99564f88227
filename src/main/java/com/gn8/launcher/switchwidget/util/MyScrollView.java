/*
 * Plain ScrollView subclass that adds no behaviour; both constructors only pass their arguments on
 * to ScrollView.
 */
package com.gn8.launcher.switchwidget.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }


    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
