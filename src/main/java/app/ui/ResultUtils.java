package app.ui;

import android.content.Context;

import launcher.launcher.note.R;

/**
 * Theme helpers for the Prime screen's dialogs.
 */
public final class ResultUtils {

    private ResultUtils() {
    }

    /** The theme overlay that MaterialAlertDialogBuilder draws the dialogs with. */
    public static int getDialogTheme(Context context) {
        return R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog;
    }
}
