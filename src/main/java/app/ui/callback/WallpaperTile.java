/*
 * Contract for a titled tile that binds its thumbnail into a View.
 */
package app.ui.callback;

import android.view.View;

public interface WallpaperTile {
  String getTitle();

  boolean isActive(OptionManager wallpaperManager);

  void bindThumbnailTile(View container);

  int getLayoutResId();
}
