package app.launcher.picker;

import java.util.List;

/** A free-style picker whose slots hold app shortcuts: the keys of the picked apps and the slot count. */
public interface ShortcutAdapter {
    List<String> getKeys();

    int getItemCount();
}
