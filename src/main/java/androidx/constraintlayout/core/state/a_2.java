package androidx.constraintlayout.core.state;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.WallpaperSetActivity;

/**
 * Result of the store host's photo picker (kind 9): a picked image opens WallpaperSetActivity
 * with it; a cancelled pick (null) does nothing.
 */
public final class a_2 implements ActivityResultCallback<Uri> {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Uri uri) {
        KKStoreTabHostActivity activity = (KKStoreTabHostActivity) target;
        if (uri != null) {
            Intent intent = new Intent(activity, WallpaperSetActivity.class);
            intent.setData(uri);
            activity.startActivity(intent);
        }
    }
}
