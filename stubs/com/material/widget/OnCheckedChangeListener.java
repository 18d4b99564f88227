/*
 * Stand-in for the listener of the material-widget library's switch, which no registry serves:
 * told the new checked state.
 */
package com.material.widget;

public interface OnCheckedChangeListener {
    void onCheckedChanged(boolean checked);
}
