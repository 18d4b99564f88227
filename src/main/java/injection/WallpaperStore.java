package injection;

import android.app.backup.BackupManager;
import android.content.Context;
import android.content.SharedPreferences;

import app.wallpaper2.BackupOnPrefChange;

/**
 * What is stored about the wallpapers set from the Customize screen: prefs is backed up (each
 * change asks the system for a backup), devicePrefs holds what belongs to this device only.
 */
public final class WallpaperStore {
    public final Context context;
    public final SharedPreferences prefs;
    public final SharedPreferences devicePrefs;
    public final BackupOnPrefChange backupListener;

    public WallpaperStore(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("wallpaper", Context.MODE_PRIVATE);
        devicePrefs = context.getSharedPreferences("wallpaper-nobackup", Context.MODE_PRIVATE);
        // The prefs keep the listener only weakly, so it is held here.
        backupListener = new BackupOnPrefChange(new BackupManager(context));
        prefs.registerOnSharedPreferenceChangeListener(backupListener);
    }

    /** The lock wallpaper's attribution lines, at most three; missing lines are removed. */
    public void setLockAttributions(java.util.List<String> attributions) {
        SharedPreferences.Editor editor = prefs.edit();
        for (int i = 0; i < 3; i++) {
            editor.putString("lock_wallpaper_attribution_line_" + (i + 1), i < attributions.size() ? attributions.get(i) : null);
        }
        editor.apply();
    }

    /** Stores the name of resource resId under key (none for 0), so it is found again after an update. */
    public void putResourceName(int resId, String key) {
        prefs.edit().putString(key, resId == 0 ? null : context.getResources().getResourceEntryName(resId)).apply();
    }
}
