package com.welrovan.sidebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import launcher.launcher.note.R;

/**
 * The sidebar panel that the launcher's sliding menu shows behind the home screen: the storage
 * card (a tap opens StorageManageActivity) above the tools.
 */
public class SidebarContainerView extends LinearLayout {

    public SidebarContainerView(Context context) {
        this(context, null);
    }

    public SidebarContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.sidebar_container, this, true);
    }

    /** The tools section, when it is shown; eye-protection broadcasts refresh its list. */
    public tools.OverlayPermissionHolder overlayPermissionHolder;
}
