package com.android.wallpaper.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import app.parcel.ModelParcelCreator;

/**
 * The wallpaper currently set, with its attribution lines (c). ModelParcelCreator(2) reads the
 * fields in the order writeToParcel writes them.
 */
public class CurrentWallpaperInfoVN implements Parcelable {
    public static final Creator<CurrentWallpaperInfoVN> CREATOR = (Creator) new ModelParcelCreator(2);

    public List<String> c;
    public String d;
    public int e;
    public int f;
    public String g;
    public int h;

    public CurrentWallpaperInfoVN(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(c);
        dest.writeInt(h);
        dest.writeString(d);
        dest.writeString(g);
        dest.writeInt(e);
        dest.writeInt(f);
    }
}
