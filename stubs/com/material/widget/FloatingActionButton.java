/*
 * Stand-in for the material-widget library's floating action button, which no registry serves:
 * a plain image button that hide() takes off the screen.
 */
package com.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
