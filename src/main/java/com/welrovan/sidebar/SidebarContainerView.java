package com.welrovan.sidebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import launcher.launcher.note.R;

/**
 * The sidebar panel that the launcher's sliding menu shows behind the home screen: the storage
 * card (a tap opens StorageManageActivity) above the tools (ToolsAdapter).
 */
public class SidebarContainerView extends LinearLayout {

    public SidebarContainerView(Context context) {
        this(context, null);
    }

    public SidebarContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.sidebar_container, this, true);
        overlayPermissionHolder = new tools.OverlayPermissionHolder(context);
        overlayPermissionHolder.listView = findViewById(R.id.sidebar_tools);
        overlayPermissionHolder.listView.setAdapter(new tools.ToolsAdapter(this));
    }

    /** Hears the eye-protection screen's changes while the sidebar is shown (SidebarReceiver 0). */
    private final SidebarReceiver mReceiver = new SidebarReceiver(this, 0);

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        androidx.core.content.ContextCompat.registerReceiver(getContext(), mReceiver,
                new android.content.IntentFilter("action_update_tools_view_eye_protection"), androidx.core.content.ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().unregisterReceiver(mReceiver);
    }

    /** The tools section, when it is shown; eye-protection broadcasts refresh its list. */
    public tools.OverlayPermissionHolder overlayPermissionHolder;
}
