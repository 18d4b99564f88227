/*
 * Static helpers for activity launch options, quick settings tile icons and sending pending
 * intents.
 */
package app.wallpaper.listeners;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.view.View;

import com.welrovan.auto.wallpaper.quicksettings.NextArtworkTileService;

import launcher.launcher.note.R;

public abstract class LaunchHelper {
  public static ActivityOptions clipRevealOptions(View view, int width, int height) {
    // The reveal starts at the view's top-left corner and grows to the given size.
    return ActivityOptions.makeClipRevealAnimation(view, 0, 0, width, height);
  }

  public static Icon makeIcon(NextArtworkTileService service) {
    return Icon.createWithResource(service, R.drawable.ic_stat_muzei);
  }

  public static void sendIntent(PendingIntent pendingIntent, Bundle options)
      throws PendingIntent.CanceledException {
    // Sends with no fill-in intent, code 0 and no completion callback, passing only the options
    // bundle. A cancelled intent throws CanceledException.
    pendingIntent.send(null, 0, null, null, null, null, options);
  }

  public static Icon makeNextArtworkIcon(NextArtworkTileService service) {
    return Icon.createWithResource(service, R.drawable.ic_notif_full_next_artwork);
  }
}
