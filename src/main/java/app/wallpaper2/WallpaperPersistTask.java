/*
 * AsyncTask that sets a bitmap as the device wallpaper on a worker thread and then records it in
 * the WallpaperStore preferences. mode selects home (0), lock (1) or both (any other value).
 * doInBackground writes the bitmap through WallpaperManagerCompat and, only when that yields a
 * positive id, clears the old home and/or lock metadata, stores the new id, hash, attributions and
 * action defaults, and drops the daily-rotation timestamps. onPostExecute then runs on the main
 * thread: on success it clears the pending status, dismisses the progress dialog, reapplies a
 * pending orientation and notifies the callback; on failure it calls listener.onError(null).
 */
package app.wallpaper2;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.android.wallpaper.model.NetworkWallpaperInfo;
import com.android.wallpaper.util.WallpaperColorWrap;


import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.TimeZone;

import launcher.launcher.note.R;

import app.theme.TypedDelegate;
import injection.WallpaperStore;
import picker.RequestBuilder;
import picker.SetWallpaperCallback;
import picker.WallpaperSetter;
import wallpaper.WallpaperManagerCompat;

public final class WallpaperPersistTask extends
   AsyncTask<Void, Void, Boolean> {

  /**
   * Supplies the WallpaperManagerCompat, WallpaperManager, WallpaperStore, context and
   * InstanceHolder used by both phases.
   */
  public final RequestBuilder settings;
  public final NetworkWallpaperInfo info;
  /**
   * Not final: after a home set it is replaced by the bitmap read back from the system wallpaper.
   */
  public Bitmap localBitmap;
  /**
   * 0 home, 1 lock, any other value both.
   */
  public final int mode;
  public final SetWallpaperCallback listener;

  public WallpaperPersistTask(
          RequestBuilder manager,
          NetworkWallpaperInfo wallpaperInfo,
          Bitmap localBitmap,
          int destination,
          SetWallpaperCallback listener) {

    settings = manager;
    info = wallpaperInfo;
    this.localBitmap = localBitmap;
    mode = destination;
    this.listener = listener;
  }

  @Override
  public Boolean doInBackground(Void... params) {

    // mode maps onto WallpaperManager flags; e.g. mode 2 gives FLAG_SYSTEM | FLAG_LOCK, the
    // bitwise OR of both.
    final int whichWallpaper;

    if (mode == 0) {
      // home screen only
      whichWallpaper = WallpaperManager.FLAG_SYSTEM;
    } else if (mode == 1) {
      // lock screen only
      whichWallpaper = WallpaperManager.FLAG_LOCK;
    } else {
      // home and lock screen
      whichWallpaper = WallpaperManager.FLAG_SYSTEM
              | WallpaperManager.FLAG_LOCK;
    }

    Bitmap bitmap = localBitmap;
    WallpaperManagerCompat compat = (WallpaperManagerCompat) settings.managerCompat;
    int wallpaperId;

    // A null bitmap skips writing and leaves wallpaperId 0, which makes the task return FALSE
    // without touching preferences.
    if (bitmap != null) {
      ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
      // PNG is lossless, so the quality argument has no effect; the encoded bytes are handed over
      // as a stream.
      boolean compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);

      if (compressed) {
        try {
          byte[] bytes = outputStream.toByteArray();
          // An IOException here is treated as failure by setting the id to 0.
          wallpaperId = compat.setStream(new ByteArrayInputStream(bytes), true, whichWallpaper);
        } catch (IOException e) {
          Log.e("WallpaperPersister", "unable to write stream to wallpaper manager");
          wallpaperId = 0;
        }
      } else {
        // If compression fails, the raw bitmap is set directly instead of the stream.
        Log.e("WallpaperPersister", "unable to compress wallpaper");
        try {
          wallpaperId = compat.setBitmap(bitmap, whichWallpaper, true);
        } catch (IOException e) {
          Log.e("WallpaperPersister", "unable to set wallpaper");
          wallpaperId = 0;
        }
      }
    } else {
      Log.e(
              "WallpaperPersister",
              "Both the wallpaper bitmap and input stream are null "
                      + "so we're unable to set any kind of wallpaper here.");
      wallpaperId = 0;
    }

    // If the wallpaper was set successfully, then persist the wallpaper
    // to storage.
    if (wallpaperId > 0) {

      WallpaperStore preferences = (WallpaperStore) settings.preferences;

      // Only for a home-only set with presentation mode 2 on API 24 or later: the current home
      // details are copied to the lock keys here, before the home branch below clears and rewrites
      // them, so the lock keys keep the details of the home wallpaper being replaced.
      if (mode == 0
              && preferences.prefs.getInt("wallpaper_presentation_mode", 1) == 2
              && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

        // copy the home screen wallpaper details to the lock screen
        String[] attributions = new String[3];
        SharedPreferences prefs = preferences.prefs;
        attributions[0] = prefs.getString("home_wallpaper_attribution_line_1", null);
        attributions[1] = prefs.getString("home_wallpaper_attribution_line_2", null);
        attributions[2] = prefs.getString("home_wallpaper_attribution_line_3", null);
        // Missing lines stay null in the list passed to setLockAttributions.
        preferences.setLockAttributions(Arrays.asList(attributions));

        String actionUrl = preferences.prefs.getString("home_wallpaper_action_url", null);
        preferences.prefs.edit().putString("lock_wallpaper_action_url", actionUrl).apply();

        String actionLabel = preferences.prefs.getString("home_wallpaper_action_label", null);
        int actionLabelRes;
        // Label and icon are kept as resource names; a missing name gives 0, and getIdentifier
        // also returns 0 when nothing in this package matches.
        if (actionLabel == null) {
          actionLabelRes = 0;
        } else {
          Context context = preferences.context;
          actionLabelRes = context.getResources()
                  .getIdentifier(actionLabel, "string", context.getPackageName());
        }
        preferences.putResourceName(actionLabelRes, "lock_wallpaper_action_label");

        String actionIcon = preferences.prefs.getString("home_wallpaper_action_icon", null);
        int actionIconRes;
        if (actionIcon == null) {
          actionIconRes = 0;
        } else {
          Context context = preferences.context;
          actionIconRes = context.getResources()
                  .getIdentifier(actionIcon, "drawable", context.getPackageName());
        }
        preferences.putResourceName(actionIconRes, "lock_wallpaper_action_icon");

        String collectionId = preferences.prefs.getString("home_wallpaper_collection_id", null);
        preferences.prefs.edit().putString("lock_wallpaper_collection_id", collectionId).apply();

        int lockWallpaperId = ((WallpaperManagerCompat) settings.managerCompat).getWallpaperId(2);
        preferences.devicePrefs.edit().putInt("lock_wallpaper_id", lockWallpaperId).apply();
      }

      // Home branch, taken for mode 0 and for both: delete the old backing file, wipe every home
      // key, then write the new state.
      if (mode == 0 || mode == 2) {

        SharedPreferences devicePrefs = preferences.devicePrefs;

        String backingFile = devicePrefs.getString("home_wallpaper_backing_file", null);
        // A missing or empty path skips the delete.
        if (!TextUtils.isEmpty(backingFile)) {
          new File(backingFile).delete();
        }

        preferences.prefs.edit()
                .remove("home_wallpaper_attribution_line_1")
                .remove("home_wallpaper_attribution_line_2")
                .remove("home_wallpaper_attribution_line_3")
                .remove("home_wallpaper_action_url")
                .remove("home_wallpaper_action_label")
                .remove("home_wallpaper_action_icon")
                .remove("home_wallpaper_hash_code")
                .apply();

        devicePrefs.edit()
                .remove("home_wallpaper_package_name")
                .remove("home_wallpaper_id")
                .remove("home_wallpaper_remote_id")
                .remove("home_wallpaper_service_name")
                .remove("home_wallpaper_base_image_url")
                .remove("home_wallpaper_backing_file")
                .apply();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          // Save default wallpaper id.
          preferences.devicePrefs.edit().putInt("home_wallpaper_id", wallpaperId).apply();
        }

        ((WallpaperManager) settings.wallpaperManager).forgetLoadedWallpaper();

        // If getDrawable throws, the built-in drawable is used; either one is cast to
        // BitmapDrawable so it can be hashed.
        WallpaperManager wallpaperManager = ((WallpaperManagerCompat) settings.managerCompat).wallpaperManager;
        Drawable drawable;
        try {
          drawable = wallpaperManager.getDrawable();
        } catch (Exception e) {
          drawable = wallpaperManager.getBuiltInDrawable();
        }

        // The hash comes from the wallpaper read back from the system, not from the bitmap passed
        // in, and that read-back bitmap replaces localBitmap.
        long homeHash = BitmapUtils.getPersistentHash(
                localBitmap = ((BitmapDrawable) drawable).getBitmap());
        WallpaperColorWrap.fromBitmap(localBitmap);
        preferences.prefs.edit().putLong("home_wallpaper_hash_code", homeHash).apply();

        Context context = (Context) settings.context;
        List attributions = info.getAttributions(context);
        SharedPreferences prefs = preferences.prefs;
        SharedPreferences.Editor editor = prefs.edit();
        if (attributions.size() > 0) {
          editor.putString("home_wallpaper_attribution_line_1", (String) attributions.get(0));
        }
        if (attributions.size() > 1) {
          editor.putString("home_wallpaper_attribution_line_2", (String) attributions.get(1));
        }
        if (attributions.size() > 2) {
          editor.putString("home_wallpaper_attribution_line_3", (String) attributions.get(2));
        }
        editor.apply();

        // Base image URL, action URL and remote id are written as null, and label and icon go back
        // to the explore defaults.
        SharedPreferences localPrefs = preferences.devicePrefs;
        localPrefs.edit().putString("home_wallpaper_base_image_url", null).apply();
        prefs.edit().putString("home_wallpaper_action_url", null).apply();
        preferences.putResourceName(R.string.explore, "home_wallpaper_action_label");
        preferences.putResourceName(R.drawable.ic_explore_24px, "home_wallpaper_action_icon");

        String collectionId = context.getString(R.string.image_wallpaper_collection_id);
        prefs.edit().putString("home_wallpaper_collection_id", collectionId).apply();
        localPrefs.edit().putString("home_wallpaper_remote_id", null).apply();

        SharedPreferences datePrefs = preferences.devicePrefs;
        // Only the first apply is dated: while the key is 0 or missing, the current UTC day is
        // stored as its yyyyMMdd digits parsed to an int, so later days compare larger.
        if (datePrefs.getInt("first_wallpaper_apply_date_since_setup", 0) == 0) {
          Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
          int appliedDate = Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US)
                  .format(calendar.getTime()));
          datePrefs.edit().putInt("first_wallpaper_apply_date_since_setup", appliedDate).apply();
        }

        if (TextUtils.isEmpty(null)) {
          String.valueOf(homeHash);
        }

        // Presentation mode goes back to 1, so a later home-only set skips the copy-to-lock step
        // unless mode 2 is stored again.
        preferences.prefs.edit().putInt("wallpaper_presentation_mode", 1).apply();
      }

      // Lock branch, taken for mode 1 and for both; it mirrors the home branch but stores
      // wallpaperId as the lock id.
      if (mode == 1 || mode == 2) {

        SharedPreferences devicePrefs = preferences.devicePrefs;

        String backingFile = devicePrefs.getString("lock_wallpaper_backing_file", null);
        if (!TextUtils.isEmpty(backingFile)) {
          new File(backingFile).delete();
        }

        preferences.prefs.edit()
                .remove("lock_wallpaper_attribution_line_1")
                .remove("lock_wallpaper_attribution_line_2")
                .remove("lock_wallpaper_attribution_line_3")
                .remove("lock_wallpaper_action_url")
                .remove("lock_wallpaper_action_label")
                .remove("lock_wallpaper_action_icon")
                .remove("lock_wallpaper_collection_id")
                .remove("lock_wallpaper_hash_code")
                .apply();

        devicePrefs.edit()
                .remove("lock_wallpaper_id")
                .remove("lock_wallpaper_backing_file")
                .remove("lock_wallpaper_remote_id")
                .apply();

        // The lock id removed just above is written again with the new wallpaperId.
        preferences.devicePrefs.edit()
                .putInt(
                        "lock_wallpaper_id",
                        wallpaperId)
                .apply();

        Context context = (Context) settings.context;
        preferences.setLockAttributions(info.getAttributions(context));
        preferences.prefs.edit().putString("lock_wallpaper_action_url", null).apply();
        preferences.putResourceName(R.string.explore, "lock_wallpaper_action_label");
        preferences.putResourceName(R.drawable.ic_explore_24px, "lock_wallpaper_action_icon");

        String collectionId = context.getString(R.string.image_wallpaper_collection_id);
        preferences.prefs.edit().putString("lock_wallpaper_collection_id", collectionId).apply();
        preferences.devicePrefs.edit().putString("lock_wallpaper_remote_id", null).apply();

        SharedPreferences datePrefs = preferences.devicePrefs;
        // For mode 2 the home branch has already stored the date, so this check finds it set and
        // skips.
        if (datePrefs.getInt("first_wallpaper_apply_date_since_setup", 0) == 0) {
          Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
          int appliedDate = Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US)
                  .format(calendar.getTime()));
          datePrefs.edit().putInt("first_wallpaper_apply_date_since_setup", appliedDate).apply();
        }

        // If fetching the lock file throws, it is ignored; no lock hash is then stored and the key
        // removed above stays absent.
        ParcelFileDescriptor wallpaperFile = null;
        try {
          wallpaperFile = ((WallpaperManagerCompat) settings.managerCompat).getWallpaperFile(2);
        } catch (Exception e) {
          // no lock screen wallpaper file available
        }

        if (wallpaperFile != null) {
          InputStream inputStream = null;
          Bitmap lockWallpaperBitmap = null;
          try {
            inputStream =
                new FileInputStream(wallpaperFile.getFileDescriptor());
            // The descriptor is closed after decoding; the stream is closed in finally even when
            // decoding throws.
            lockWallpaperBitmap = BitmapFactory.decodeStream(inputStream);
            wallpaperFile.close();
          } catch (Exception e) {

            Log.e("WallpaperPersister", "IO exception when closing the file descriptor.");
          } finally {
            if (inputStream != null) {
              try {
                inputStream.close();
              } catch (IOException ex) {
                Log.e("WallpaperPersister",
                        "IO exception when closing the input stream for the lock screen WP.");
              }
            }
          }

          // A null decode result leaves lock_wallpaper_hash_code absent.
          if (lockWallpaperBitmap != null) {
            long persistentHash =
                BitmapUtils.getPersistentHash(lockWallpaperBitmap);

            preferences.prefs.edit()
                    .putLong(
                            "lock_wallpaper_hash_code",
                            persistentHash
                    ).apply();
          }
        }
      }

      ((WallpaperStore) settings.preferences).devicePrefs.edit()
              .remove("daily_rotation_timestamps")
              .remove("daily_wallpaper_enabled_timestamp")
              .apply();

      // Reached for every mode once the set succeeded, after all preference writes are queued with
      // apply.
      return Boolean.TRUE;
    }

    // Reached only when wallpaperId is 0 or less, with no preferences changed.
    return Boolean.FALSE;
  }

  @Override
  public void onPostExecute(Boolean success) {
    if (success) {
      // The WallpaperSetter whose store, progress dialog and pending orientation are updated
      // below.
      WallpaperSetter viewer = (WallpaperSetter) listener.setter;
      ((WallpaperStore) viewer.wallpaperStore).devicePrefs.edit()
              .putInt(
                      "pending_wallpaper_set_status",
                      0
              )
              .apply();

      // The dialog is dismissed before the pending orientation is applied through ActionConsumer
      // kind 0 and before the callback hears of success.
      Dialog dialog = (ProgressDialog) viewer.progressDialog;
      // The null check covers a dialog that was never shown or already dismissed; clearing the
      // field stops a second dismiss.
      if (dialog != null) {
        dialog.dismiss();
        viewer.progressDialog = null;
      }

      ((Optional) viewer.pendingOrientation).ifPresent(
              new ActionConsumer(
                      0,
                      viewer,
                      (FragmentActivity) listener.activity
              )
      );

      ((TypedDelegate) listener.callback).onSuccess();

      ArrayList cachedItems = ((InstanceHolder) settings.holder).cachedItems;
      if (cachedItems.size() > 0) {
        // cached entries are not of a type that can be notified here
        throw new ClassCastException();
      }
    } else {
      // Failure passes null as the Throwable.
      listener.onError(null);
    }
  }
}
