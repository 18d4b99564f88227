/*
 * Opens StorageManageActivity with the stored context when clicked, then records two separate
 * Umeng analytics events for that one sidebar click.
 */
package com.welrovan.sidebar;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * 点击打开存储管理页面
 */
public final class StorageClickListener implements View.OnClickListener {
    public final Context context;

    public StorageClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        Intent intent = new Intent(context, StorageManageActivity.class);
        context.startActivity(intent);
        // Both events are logged on every click, after startActivity has returned.
        MobclickAgent.onEvent(context, "sidebar_click_storage");
        MobclickAgent.onEvent(context, "new_click_sidebar_storage");
    }
}
