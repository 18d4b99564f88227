/*
 * Interface constants: a flag set by calling initialize(), which always returns true, and the
 * names of eight quick-settings icons.
 */
package app.ui.callback;

import java.util.ArrayList;

public interface QuickSettingsIcons {
  static boolean initialize() {
    new ArrayList<>();
    return true;
  }

  boolean initialized =
      initialize();

  String[] icons = {
          "ic_wifi_signal_3",
          "ic_qs_bluetooth",
          "ic_qs_dnd",
          "ic_qs_flashlight",
          "ic_qs_auto_rotate",
          "ic_qs_battery_saver",
          "ic_signal_cellular_3_4_bar",
          "ic_battery_80_24dp"
  };
}
