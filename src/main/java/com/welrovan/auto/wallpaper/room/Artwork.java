package com.welrovan.auto.wallpaper.room;

import android.content.Intent;
import android.net.Uri;

/** The wallpaper being shown, by its image URI; intent opens it in an image viewer. */
public class Artwork {
    public final Uri uri;
    public final Intent intent;

    public Artwork(Uri uri) {
        this.uri = uri;
        this.intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/*");
    }
}
