package com.android.wallpaper.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.launcher.task.PolymorphicParcelCreator;

/** The system's default wallpaper; it holds no data of its own. */
public class DefaultWallpaperInfo implements Parcelable {
    public static final Creator<DefaultWallpaperInfo> CREATOR = new PolymorphicParcelCreator(2);

    public DefaultWallpaperInfo(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
