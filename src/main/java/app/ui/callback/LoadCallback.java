/*
 * Callback for a load that either succeeds or fails with a Throwable.
 */
package app.ui.callback;

public interface LoadCallback {
  void onSuccess();

  void onError(Throwable throwable);
}
