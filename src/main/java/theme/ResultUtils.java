package theme;

import android.content.Context;

import launcher.launcher.note.R;

/**
 * Theme helpers for the launcher's dialogs.
 */
public final class ResultUtils {

    private ResultUtils() {
    }

    /** The theme overlay that MaterialAlertDialogBuilder draws the launcher's dialogs with. */
    public static int getDialogTheme(Context context) {
        return R.style.LauncherDialogTheme;
    }
}
