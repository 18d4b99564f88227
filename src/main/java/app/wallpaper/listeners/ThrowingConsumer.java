/*
 * Consumer whose accept method first rejects a null argument through requireNonNull.
 */
package app.wallpaper.listeners;

import com.android.wallpaper.widget.BottomActionBar;

import java.util.Objects;
import java.util.function.Consumer;

public final class ThrowingConsumer implements Consumer {
  @Override
  public final void accept(Object writer) {
    Objects.requireNonNull(writer);
    int i = BottomActionBar.g;
    throw null;
  }
}
