/*
 * Consumer that removes the click listener from the view it receives, which must be a View.
 */
package app.wallpaper.listeners;

import android.view.View;

import com.android.wallpaper.widget.BottomActionBar;

import java.util.function.Consumer;

public final class ViewClickClearer implements Consumer {
  @Override
  public final void accept(Object child) {
    View baseEntityView = (View) child;
    int i = BottomActionBar.g;
    baseEntityView.setOnClickListener(null);
  }
}
