/*
 * Adds nothing to ProcFile; Android's Parcel looks up the CREATOR declared on this concrete class.
 */
package com.midelor.clean.model;

import android.os.Parcel;

import app.parcel.ModelParcelCreator;

/** A process's /proc/[pid]/stat. */
public final class Stat extends ProcFile {
    public static final Creator<Stat> CREATOR = (Creator) new ModelParcelCreator(7);

    public Stat(Parcel in) {
        super(in);
    }
}
