package com.android.wallpaper.model;

import android.os.Parcel;
import android.os.Parcelable;

import wallpaper.picker.WallpaperInfoCreator;

/** A wallpaper shipped as a drawable of an app: its package, image and thumbnail resources. */
public class AppResourceWallpaperInfo implements Parcelable {
    public static final Creator<AppResourceWallpaperInfo> CREATOR = new WallpaperInfoCreator(0);

    public String packageName;
    public int resId;
    public int thumbResId;

    public AppResourceWallpaperInfo(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeInt(resId);
        dest.writeInt(thumbResId);
    }
}
