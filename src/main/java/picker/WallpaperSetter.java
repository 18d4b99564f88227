package picker;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.android.wallpaper.model.NetworkWallpaperInfo;
import com.bumptech.glide.Glide;

import java.util.Optional;

import app.theme.TypedDelegate;
import app.wallpaper2.ExecutorHolder;
import app.wallpaper2.WallpaperPersistTask;
import launcher.launcher.note.R;

/**
 * Sets a chosen wallpaper on the home screen, the lock screen or both. While it works it holds
 * the screen's orientation: pendingOrientation keeps the one to restore afterwards.
 */
public class WallpaperSetter {
    public Object pendingOrientation = Optional.empty();
    public Object requestBuilder;
    public Object wallpaperStore;
    public Object progressDialog;

    /**
     * Shows the progress, fetches the wallpaper's image off the main thread and hands it to
     * WallpaperPersistTask for destination (0 home, 1 lock, 2 both); callback hears of success.
     */
    public void setIndividualWallpaper(NetworkWallpaperInfo info, FragmentActivity activity, int destination, TypedDelegate callback) {
        progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.set_wallpaper_progress_message), true);
        SetWallpaperCallback listener = new SetWallpaperCallback(this, activity, callback);
        Handler main = new Handler(Looper.getMainLooper());
        ExecutorHolder.EXECUTOR.execute(() -> {
            try {
                Bitmap bitmap = Glide.with(activity.getApplicationContext()).asBitmap().load(info.uri).submit().get();
                main.post(() -> new WallpaperPersistTask((RequestBuilder) requestBuilder, info, bitmap, destination, listener).execute());
            } catch (Exception e) {
                main.post(() -> listener.onError(e));
            }
        });
    }
}
