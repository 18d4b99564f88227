package app.flags;

/**
 * A simple interface for listeners interested in change events.
 */
public interface ChangeListener {
  /**
   * Callback triggered when a change is detected.
   */
  void onChange();
}
