package com.example.search.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ModelParcelCreator;

/**
 * One hot search word of the search page: the word itself and the strings sent with it.
 * ModelParcelCreator(5) reads them in the order writeToParcel writes them.
 */
public class HotWordInfo implements Parcelable {
    public static final Creator<HotWordInfo> CREATOR = (Creator) new ModelParcelCreator(5);

    public String word;
    public String b;
    public String c;
    public String d;
    public String e;
    public String f;
    public String g;
    public String h;
    public String i;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(word);
        dest.writeString(b);
        dest.writeString(c);
        dest.writeString(d);
        dest.writeString(e);
        dest.writeString(f);
        dest.writeString(g);
        dest.writeString(h);
        dest.writeString(i);
    }
}
