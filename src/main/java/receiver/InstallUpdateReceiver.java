package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welrovan.theme.store.WallpaperLocalView;

import app.task.DispatchRunnable;

/**
 * Hears that a theme package was installed or updated. Kind 3: the local wallpaper page reloads
 * its themes off the main thread.
 */
public final class InstallUpdateReceiver extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public InstallUpdateReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 3) {
            new Thread(new DispatchRunnable((WallpaperLocalView) target, 7)).start();
        }
    }
}
