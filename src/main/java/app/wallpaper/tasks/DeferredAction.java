/*
 * Runs one of three deferred UI updates chosen by mode. Mode 0 runs a launcher gesture with value,
 * mode 1 sets the wallpaper screen's progress bar to value, and any other mode refreshes a
 * LiuDigtalClock with value. target must be the matching type (Launcher, WallpaperHolder or
 * LiuDigtalClock), or the cast in run throws.
 */
package app.wallpaper.tasks;

import android.view.View;

import com.gn8.launcher.Launcher;
import com.welrovan.theme.store.WallpaperSetActivity;
import com.welrovan.theme.store.progress.MyProgressBar;
import com.weather.widget.LiuDigtalClock;

import app.theme.ui.WallpaperHolder;

import launcher.utils.LauncherUtils;

public final class DeferredAction implements Runnable {
  public final Object target;
  public final int mode;
  public final int value;

  public DeferredAction(int value, Launcher target) {
    this.mode = 0;
    this.value = value;
    this.target = target;
  }

  /**
   * The argument order here is value, mode, target, unlike the launcher constructor.
   */
  public DeferredAction(int value, int mode, Object target) {
    this.mode = mode;
    this.target = target;
    this.value = value;
  }

  @Override
  public final void run() {
    switch (this.mode) {
      case 0:
        LauncherUtils.performGesture(value, (Launcher) target);
        return;
      case 1:
        WallpaperSetActivity activity = ((WallpaperHolder) target).activity;
        MyProgressBar progressBar = activity.progressBar;
        int temp = this.value;
        progressBar.setProgress(temp);
        if (temp == 100) {
          activity.progressBar.setVisibility(View.GONE);
        }
        return;
      default:
        LiuDigtalClock.refresh((LiuDigtalClock) this.target, this.value);
    }
  }
}
