package com.midelor.clean.model;

import android.os.Parcel;
import android.os.Parcelable;

import wallpaper.picker.WallpaperInfoCreator;

/** A file under /proc and the text it held when it was read. */
public class ProcFile implements Parcelable {
    public static final Creator<ProcFile> CREATOR = new WallpaperInfoCreator(3);

    public final String path;
    public final String content;

    public ProcFile(Parcel in) {
        path = in.readString();
        content = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(content);
    }
}
