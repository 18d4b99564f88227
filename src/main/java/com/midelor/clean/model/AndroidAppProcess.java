package com.midelor.clean.model;

import android.os.Parcel;

import wallpaper.picker.WallpaperInfoCreator;

/** A running process of an app: whether it is in the foreground and the app's uid. */
public final class AndroidAppProcess extends AndroidProcess {
    public static final Creator<AndroidAppProcess> CREATOR = new WallpaperInfoCreator(2);

    public final boolean foreground;
    public final int uid;

    public AndroidAppProcess(Parcel in) {
        super(in);
        foreground = in.readByte() != 0;
        uid = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (foreground ? 1 : 0));
        dest.writeInt(uid);
    }
}
