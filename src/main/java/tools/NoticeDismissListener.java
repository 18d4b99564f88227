package tools;

import android.content.DialogInterface;

import app.settings.AppSettingsUtils;

/**
 * When the sidebar's pop-up permission notice closes without "Got it" (handled[0] still false),
 * eye protection, which can't be shown without that permission, is switched off with its overlay.
 */
public final class NoticeDismissListener implements DialogInterface.OnDismissListener {
    public final OverlayPermissionHolder holder;
    public final boolean[] handled;

    public NoticeDismissListener(OverlayPermissionHolder holder, boolean[] handled) {
        this.holder = holder;
        this.handled = handled;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (handled[0] || !AppSettingsUtils.isEyeProtectionOn(holder.context)) {
            return;
        }
        AppSettingsUtils.setEyeProtection(holder.context, false);
        if (holder.useWindowOverlay) {
            holder.windowOverlay.hide();
        } else if (holder.compatOverlay != null) {
            holder.compatOverlay.hide();
        }
        holder.notifyDataSetChanged();
    }
}
