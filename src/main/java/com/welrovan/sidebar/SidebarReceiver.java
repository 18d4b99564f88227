/*
 * Receives broadcasts for three uses chosen by kind, casting target to the matching owner. Kind 0
 * serves a SidebarContainerView. A sidebar update action, or a home-key close of system dialogs,
 * posts work to the container. An eye-protection update refreshes the tools list once it has a
 * list view. Kind 1 watches configuration-change broadcasts. Any other kind tracks connectivity
 * for a Glide listener.
 */
package com.welrovan.sidebar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.android.customization.model.color.b0_2;
import com.bumptech.glide.manager.ConnectivityMonitor;
import app.io.ConfigChangeHandler;
import tools.OverlayPermissionHolder;
import v1.ConnectivityState;

public final class SidebarReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public SidebarReceiver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {
            default: {
                // Only notify when the connected state actually changed.
                ConnectivityState state = (ConnectivityState) target;
                boolean wasConnected = state.connected;
                // The fresh connectivity value is written back into the shared state before the
                // comparison, so the next broadcast compares against it.
                state.connected = ConnectivityState.queryConnected(context);

                if (wasConnected != ((ConnectivityState) target).connected) {
                    if (Log.isLoggable("ConnectivityMonitor", Log.DEBUG)) {
                        boolean stateNowConnected = ((ConnectivityState) target).connected;
                    }

                    ConnectivityState current = (ConnectivityState) target;
                    ConnectivityMonitor.ConnectivityListener listener = current.listener;
                    // Only a transition to connected is passed to Glide's listener. A
                    // transition to disconnected does nothing further.
                    if (current.connected) {
                        listener.onConnectivityChanged(true);
                    } else {
                        listener.getClass();
                    }
                }
                break;
            }

            case 1: {
                if ("android.intent.action.CONFIGURATION_CHANGED".equals(intent.getAction())) {
                    b0_2 owner = (b0_2) target;
                    ((ConfigChangeHandler) owner.b_3).getClass();
                }
                break;
            }

            case 0: {
                SidebarContainerView container = (SidebarContainerView) target;
                if (TextUtils.equals(intent.getAction(), "action_update_sidebar")) {
                    // View.post queues the work on the container's UI thread, so it runs after
                    // onReceive returns rather than inside it.
                    container.post(new androidx.core.app.a_2(this, 13));
                } else if (TextUtils.equals(intent.getAction(), "android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                    // Only the "homekey" reason triggers the posted action. Any other reason, or
                    // none, is ignored.
                    String reason = intent.getStringExtra("reason");
                    if (TextUtils.equals(reason, "homekey")) {
                        container.post(new androidx.activity.m(this, 10));
                    }
                } else if (container.overlayPermissionHolder != null && TextUtils.equals(intent.getAction(), "action_update_tools_view_eye_protection")) {
                    OverlayPermissionHolder holder = container.overlayPermissionHolder;
                    if(holder.listView != null){
                        holder.notifyDataSetChanged();
                    }
                }
                break;
            }
        }
    }
}
