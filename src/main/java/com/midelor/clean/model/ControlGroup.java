/*
 * Holds one cgroup line as a Parcelable whose three fields travel in the fixed order id,
 * subsystems, group.
 */
package com.midelor.clean.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.WallpaperParcelCreator;

/** One line of a process's /proc/[pid]/cgroup: hierarchy id, subsystems and group path. */
public final class ControlGroup implements Parcelable {
    public static final Creator<ControlGroup> CREATOR = (Creator) new WallpaperParcelCreator(6);

    public final int id;
    public final String subsystems;
    public final String group;

    /**
     * Must read in the same order that writeToParcel writes; reading a string where the int was
     * written would misalign every later field.
     */
    public ControlGroup(Parcel in) {
        id = in.readInt();
        subsystems = in.readString();
        group = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(subsystems);
        dest.writeString(group);
    }
}
