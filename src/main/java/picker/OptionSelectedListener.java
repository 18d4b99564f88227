package picker;

import app.ui.callback.WallpaperTile;

/**
 * Told which option of a picker page the user tapped.
 */
public interface OptionSelectedListener {
    void onOptionSelected(WallpaperTile option);
}
