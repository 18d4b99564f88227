package app.wallpaper.listeners;

import com.android.wallpaper.widget.BottomActionBar;
import com.ironsource.sdk.controller.b0_2;

import java.util.function.Consumer;

public final class ThrowingConsumer implements Consumer {
  @Override
  public final void accept(Object writer) {
    b0_2.i(writer);
    int i = BottomActionBar.g;
    throw null;
  }
}
