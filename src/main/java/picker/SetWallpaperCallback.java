package picker;

import android.app.Dialog;
import android.widget.Toast;

import java.util.Optional;

import app.theme.TypedDelegate;
import app.wallpaper2.ActionConsumer;
import launcher.launcher.note.R;

/**
 * Hears how setting a wallpaper through setter ended: WallpaperPersistTask reports success to
 * callback itself; onError takes the progress away, gives the screen its orientation back and
 * tells the user.
 */
public final class SetWallpaperCallback {
    public final Object setter;
    public final Object activity;
    public final Object callback;

    public SetWallpaperCallback(WallpaperSetter setter, androidx.fragment.app.FragmentActivity activity, TypedDelegate callback) {
        this.setter = setter;
        this.activity = activity;
        this.callback = callback;
    }

    public void onError(Throwable throwable) {
        WallpaperSetter wallpaperSetter = (WallpaperSetter) setter;
        if (wallpaperSetter.progressDialog != null) {
            ((Dialog) wallpaperSetter.progressDialog).dismiss();
            wallpaperSetter.progressDialog = null;
        }
        ((Optional) wallpaperSetter.pendingOrientation).ifPresent(new ActionConsumer(0, wallpaperSetter, activity));
        Toast.makeText((android.content.Context) activity, R.string.wallpaper_set_fail, Toast.LENGTH_SHORT).show();
        ((TypedDelegate) callback).onError(throwable);
    }
}
