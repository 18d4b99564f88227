/*
 * Describes a wallpaper taken from an image the user picked, by its content Uri, and carries that
 * Uri across a parcel.
 */
package com.android.wallpaper.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.WallpaperParcelCreator;

/** A wallpaper taken from an image the user picked, named by its content Uri. */
public class ImageWallpaperInfo implements Parcelable {
    public static final Creator<ImageWallpaperInfo> CREATOR = (Creator) new WallpaperParcelCreator(3);

    public final Uri uri;

    public ImageWallpaperInfo(Uri uri) {
        this.uri = uri;
    }

    public ImageWallpaperInfo(Parcel in) {
        // Reads the Uri with Uri's own class loader. It must stay in step with the single
        // writeParcelable in writeToParcel, so change the two together.
        uri = in.readParcelable(Uri.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
    }
}
