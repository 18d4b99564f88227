/*
 * LoadCallback shared by two callers and told apart by kind: the icon-pack constructor sets kind
 * 1, the wallpaper constructor sets kind 0. onError forwards the Throwable to the
 * SetWallpaperCallback for kind 0 and only logs for any other kind. onSuccess does not look at
 * kind; it casts owner, info and listener as the icon-pack constructor stores them, wraps info in
 * a one-element list, and posts an IconPackApplyRunnable carrying this callback, the animator and
 * the position to the section's UI handler.
 */
package app.wallpaper2;

import android.util.Log;

import com.android.customization.model.iconpack.IconPack2Option;
import com.android.wallpaper.model.NetworkWallpaperInfo;

import java.util.ArrayList;

import animation.ColorAnimator;
import app.ui.callback.LoadCallback;
import iconpack.IconPackApplyRunnable;
import iconpack.IconPackSectionController;
import picker.RequestBuilder;
import picker.SetWallpaperCallback;

public final class ApplyCallback implements LoadCallback {
  public final Object owner;
  public final Object info;
  public final Object listener;
  public final int kind;

  /**
   * Holds positionPx for kind 1 and the restrict value for kind 0.
   */
  public final int position;

  public ApplyCallback(
      IconPackSectionController section,
      IconPack2Option config,
      ColorAnimator animator,
      int positionPx) {

    kind = 1;

    owner = section;
    info = config;
    listener = animator;

    position = positionPx;
  }

  public ApplyCallback(
      RequestBuilder wallpaper,
      NetworkWallpaperInfo info,
      int restrict,
      SetWallpaperCallback wallpaperPreview) {

    kind = 0;

    owner = wallpaper;
    this.info = info;

    position = restrict;

    listener = wallpaperPreview;
  }

  @Override
  public void onError(Throwable throwable) {
    switch (kind) {
      case 0:
        ((SetWallpaperCallback) listener).onError(throwable);
        break;

      default:
        Log.e("IconPackSectionCtrl", "Error applying IconPack", throwable);
        break;
    }
  }

  @Override
  public void onSuccess() {

    ArrayList<IconPack2Option> szConfigs = new ArrayList<>();
    szConfigs.add((IconPack2Option) info);

    ((IconPackSectionController) owner)
        .uiHandler
        .post(new IconPackApplyRunnable(
            this,
            (ColorAnimator) listener,
            szConfigs,
            (IconPack2Option) info,
            position));
  }
}
