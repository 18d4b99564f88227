/*
 * Passes the result of a9.g.p for bundle and bundleKey to listener, first creating an empty Bundle
 * when none was set; an IOException leaves null.
 */
package app.flags;

import android.os.Bundle;

import java.io.IOException;

public final class BundleQueryTask implements Runnable {

  public Callback2 listener;
  public Bundle bundle;
  public String bundleKey;

  @Override
  public final void run() {
    String value = null;
    try {
      if (this.bundle == null) {
        this.bundle = new Bundle();
      }
      value = a9.g.p(this.bundle, this.bundleKey);
    } catch (IOException e) {
      e.printStackTrace();
    }
    this.bundle.toString();

    if (listener != null) {
      listener.back(value);
    }
  }
}
