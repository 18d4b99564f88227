/*
 * Describes a recommended wallpaper by the Uri it is fetched from. The Uri is its only state: it
 * is the only thing written to a parcel, and getAttributions returns it as the wallpaper's
 * attribution.
 */
package com.android.wallpaper.model;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import wallpaper.picker.WallpaperInfoCreator;

/** A recommended wallpaper of the Customize screen, fetched from its Uri. */
public class NetworkWallpaperInfo implements Parcelable {
    public static final Creator<NetworkWallpaperInfo> CREATOR = new WallpaperInfoCreator(1);

    public final Uri uri;

    public NetworkWallpaperInfo(Uri uri) {
        this.uri = uri;
    }

    public NetworkWallpaperInfo(Parcel in) {
        // Must stay in step with writeToParcel, which writes only this Uri.
        uri = in.readParcelable(Uri.class.getClassLoader());
    }

    /** The lines that name the wallpaper: its address. */
    public List<String> getAttributions(Context context) {
        // A null uri still yields one line, because String.valueOf turns it into "null".
        List<String> attributions = new ArrayList<>();
        attributions.add(String.valueOf(uri));
        return attributions;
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
