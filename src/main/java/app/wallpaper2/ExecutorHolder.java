/*
 * Shared single-thread executor: submitted tasks run one at a time, in order.
 */
package app.wallpaper2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorHolder {

  public static final ExecutorService EXECUTOR =
      Executors.newSingleThreadExecutor();
}
