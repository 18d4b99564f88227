package asset;

import android.net.Uri;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** A wallpaper image reached through a content URI; its bitmaps are cropped on executor. */
public class UriAsset {
    public static final Executor executor = Executors.newCachedThreadPool();
    public final Uri uri;

    public UriAsset(Uri uri) {
        this.uri = uri;
    }
}
