package com.liveeffectlib.wallpaper;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.WallpaperParcelCreator;

/**
 * One live-effect wallpaper of the catalogue. WallpaperParcelCreator(2) reads the fields back in
 * the order writeToParcel writes them.
 */
public class WallpaperItem implements Parcelable {
    public static final Creator<WallpaperItem> CREATOR = (Creator) new WallpaperParcelCreator(2);

    public String a;
    public String b;
    public String c;
    public int d;
    public boolean e;
    public String[] f;
    public String[] g;
    public String h;
    public long i;
    public int j;
    public int k;
    public int l;
    public String m;
    public String n;
    public String o;
    public long p;
    public boolean q;
    public long r;
    public boolean s;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a);
        dest.writeString(b);
        dest.writeString(c);
        dest.writeByte((byte) (e ? 1 : 0));
        dest.writeStringArray(f);
        dest.writeStringArray(g);
        dest.writeString(h);
        dest.writeLong(i);
        dest.writeInt(j);
        dest.writeInt(k);
        dest.writeInt(d);
        dest.writeInt(l);
        dest.writeString(m);
        dest.writeString(n);
        dest.writeString(o);
        dest.writeLong(p);
        dest.writeByte((byte) (q ? 1 : 0));
        dest.writeLong(r);
        dest.writeByte((byte) (s ? 1 : 0));
    }

    /** The address of the wallpaper's preview picture, which the wallpaper widget shows. */
    public String previewImage;
    /** The wallpaper's service, which a tap on its preview asks to set. */
    public android.content.ComponentName service;
}
