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
public class SidebarContainerView extends LinearLayout implements com.gn8.launcher.slidingmenu.lib.SlidingMenu.OnOpenListener {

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

    /**
     * Each time the sliding menu opens, the sidebar's theme shortcuts are the store's online themes
     * (read off the main thread); a tap opens the theme's page (SidebarItemClickListener's default case).
     */
    @Override
    public void onOpen() {
        java.util.ArrayList<model.ThemeInfo> themes = new java.util.ArrayList<>();
        new Thread(() -> {
            new com.android.billingclient.api.v_2(null, 6, themes, false).run();
            post(() -> {
                android.view.ViewGroup list = findViewById(R.id.sidebar_themes);
                list.removeAllViews();
                for (model.ThemeInfo theme : themes) {
                    android.view.View item = LayoutInflater.from(getContext()).inflate(R.layout.sidebar_tool_item, list, false);
                    ((android.widget.TextView) item.findViewById(R.id.tool_label)).setText(theme.name);
                    com.bumptech.glide.Glide.with(item).load(theme.previewUrl).into((android.widget.ImageView) item.findViewById(R.id.tool_icon));
                    item.setOnClickListener(new SidebarItemClickListener(3, new store.ThemeDownloadHost(getContext()), theme));
                    list.addView(item);
                }
            });
        }).start();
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
