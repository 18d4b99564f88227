/*
 * Adds nothing to ProcFile; Android's Parcel looks up the CREATOR declared on this concrete class.
 */
package com.midelor.clean.model;

import android.os.Parcel;

import app.parcel.WallpaperParcelCreator;

/** A process's /proc/[pid]/status. */
public final class Status extends ProcFile {
    public static final Creator<Status> CREATOR = (Creator) new WallpaperParcelCreator(7);

    public Status(Parcel in) {
        super(in);
    }
}
