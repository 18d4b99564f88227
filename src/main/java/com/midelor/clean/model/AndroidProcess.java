/*
 * Holds a process's name and pid as a Parcelable. AndroidAppProcess writes and reads its own
 * fields after these two.
 */
package com.midelor.clean.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ModelParcelCreator;

/** A running process: its name and pid. */
public class AndroidProcess implements Parcelable {
    public static final Creator<AndroidProcess> CREATOR = (Creator) new ModelParcelCreator(6);

    public final String name;
    public final int pid;

    /**
     * The reads follow the write order (string, then int); a mismatch would shift every later
     * read, a subclass's included.
     */
    public AndroidProcess(Parcel in) {
        name = in.readString();
        pid = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(pid);
    }
}
