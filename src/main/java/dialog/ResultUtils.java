package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;

import launcher.launcher.note.R;

/** Small shared helpers for dialogs and results. */
public final class ResultUtils {
    private ResultUtils() {}

    /**
     * Asks where the wallpaper goes and runs the task with 1 (home screen), 2 (lock screen) or 3
     * (both); backing out of the question calls onCancel and runs nothing.
     */
    public static void executeCropTaskAfterPrompt(Activity activity, final AsyncTask task,
            DialogInterface.OnCancelListener onCancel) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.wallpaper_instructions)
                .setItems(R.array.which_wallpaper_options, (dialog, item) -> {
                    task.execute(new Integer[] {item + 1});
                })
                .setOnCancelListener(onCancel)
                .show();
    }
}
