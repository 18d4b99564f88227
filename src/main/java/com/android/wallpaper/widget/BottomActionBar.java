package com.android.wallpaper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.EnumMap;

import app.wallpaper.listeners.BottomBarAction;

/**
 * The bar of actions under a wallpaper preview (rotate, delete, information, edit, apply, ...):
 * the view of each action, and the handler it runs when tapped.
 */
public class BottomActionBar extends FrameLayout {
    public static int g;

    public final EnumMap<BottomBarAction, View> actionViews = new EnumMap<>(BottomBarAction.class);
    public final EnumMap<BottomBarAction, Object> actionHandlers = new EnumMap<>(BottomBarAction.class);

    public BottomActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
