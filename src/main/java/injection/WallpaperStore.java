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
}
