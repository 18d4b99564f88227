package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.theme.icon.WallpaperPreviewCallback;

/**
 * Hands a "workspace_update_immediately" broadcast to its target; kind 1 is the wallpaper
 * preview, which drops its surface and asks for the workspace to be drawn again at once.
 */
public class WorkspaceUpdateReceiver extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public WorkspaceUpdateReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 1) {
            WallpaperPreviewCallback preview = (WallpaperPreviewCallback) target;
            preview.surface = null;
            preview.lastSurfaceTime = 0;
            preview.surfaceCreated(preview.surfaceView.getHolder());
        }
    }
}
