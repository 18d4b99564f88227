/*
 * Reloads a wallpaper category page's list when the online wallpapers change, points its adapter
 * at the refreshed list and redraws the adapter's rows. Only kind 3 acts; any other kind ignores
 * the broadcast.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welrovan.theme.store.WallpaperEachCategoryActivity;

/**
 * Hears that the online wallpapers changed. Kind 3: a store category page reloads its list.
 */
public final class WallpaperReceiver extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public WallpaperReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 3) {
            // For kind 3 the target must be a WallpaperEachCategoryActivity, or this cast throws
            // ClassCastException.
            WallpaperEachCategoryActivity activity = (WallpaperEachCategoryActivity) target;
            activity.loadWallpapers();
            // The adapter takes the page's wallpapers field only after loadWallpapers returns, so
            // it gets whatever that call left there.
            activity.adapter.wallpapers = activity.wallpapers;
            activity.adapter.notifyDataSetChanged();
        }
    }
}
