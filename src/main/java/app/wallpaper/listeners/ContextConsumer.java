/*
 * Consumer that holds a bottom action bar and a context. Its accept method first rejects a null
 * argument through requireNonNull.
 */
package app.wallpaper.listeners;

import android.content.Context;

import com.android.wallpaper.widget.BottomActionBar;

import java.util.Objects;
import java.util.function.Consumer;

public final class ContextConsumer implements Consumer {
  public final Context context;

  @Override // java.util.function.Consumer
  public final void accept(Object arg0) {
    Objects.requireNonNull(arg0);
    int i = BottomActionBar.g;
    bottomBar.getClass();
    throw null;
  }

  /**
   * Both references are stored as given, and neither is checked for null.
   */
  public ContextConsumer(BottomActionBar bottomActionBar, Context context) {
    this.bottomBar = bottomActionBar;
    this.context = context;
  }

  public final BottomActionBar bottomBar;
}
