package iconpack;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.gn8.launcher.Launcher;

/**
 * Takes the "apply_icon_pack" broadcast (the studio, its pack list and the Customize screen send
 * it): the pack named by "extra_icon_pack", or the one already set when it names none, becomes the
 * launcher's, which draws its icons with it when it shows again.
 */
public class IconPackApplyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String pack = intent.getStringExtra("extra_icon_pack");
        if (pack != null) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString(IconPackManager.PREF_APPLIED_PACK, pack).apply();
        }
        Launcher.mNeedRestart = true;
    }
}
