/*
 * Preference listener that calls BackupManager.dataChanged on every change, whichever key or
 * preferences file fired it.
 */
package app.wallpaper2;

import android.app.backup.BackupManager;
import android.content.SharedPreferences;

public final class BackupOnPrefChange implements SharedPreferences.OnSharedPreferenceChangeListener {

  public final BackupManager backupManager;

  public BackupOnPrefChange(BackupManager manager) {
    backupManager = manager;
  }

  @Override
  public void onSharedPreferenceChanged(
      SharedPreferences sharedPreferences,
      String key
  ) {
    backupManager.dataChanged();
  }
}
