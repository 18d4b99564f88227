package com.welrovan.auto.wallpaper.gallery;

import android.net.Uri;

/** A photo the user chose for the gallery, by its content URI. */
public class ChosenPhoto {
    public final Uri uri;

    public ChosenPhoto(Uri uri) {
        this.uri = uri;
    }
}
