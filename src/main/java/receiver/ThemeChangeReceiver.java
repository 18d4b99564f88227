package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welrovan.theme.store.ThemeEachCategoryActivity;

/**
 * Hears that a theme was installed or uninstalled. Kind 3: a store category page reloads its
 * list, so an installed theme leaves it and an uninstalled one comes back.
 */
public final class ThemeChangeReceiver extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public ThemeChangeReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 3) {
            ThemeEachCategoryActivity activity = (ThemeEachCategoryActivity) target;
            new Thread(activity::loadThemes).start();
        }
    }
}
