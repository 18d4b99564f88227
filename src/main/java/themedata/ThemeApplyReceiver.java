package themedata;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gn8.launcher.Launcher;
import com.gn8.launcher.LauncherAppState;

/**
 * Takes the store's "<package>.ACTION_APPLY_THEME" broadcast (ThemeApplyActivity, the theme page and
 * the Mine page send it) and posts the applied theme to the running launcher's appliedTheme.
 */
public class ThemeApplyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Object launcher = LauncherAppState.getInstance(context).getModel().getCallbacks();
        if (launcher instanceof Launcher) {
            ((Launcher) launcher).appliedTheme.postValue(
                    new ThemeInfo(intent.getStringExtra("EXTRA_THEME_PKG"), intent.getStringExtra("EXTRA_THEME_NAME")));
        }
    }
}
