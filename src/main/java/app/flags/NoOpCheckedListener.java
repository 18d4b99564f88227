package app.flags;

import android.widget.CompoundButton;

// Listener that does nothing.
public final class NoOpCheckedListener implements CompoundButton.OnCheckedChangeListener {
  /**
   * Ignores every change, whatever the button or state.
   */
  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // No operation
  }
}
