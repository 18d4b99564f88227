/*
 * Adds nothing to ProcFile's path and content; Android's Parcel looks up the CREATOR declared on
 * this concrete class.
 */
package com.midelor.clean.model;

import android.os.Parcel;

import app.launcher.task.PolymorphicParcelCreator;

/** A process's /proc/[pid]/statm. */
public final class Statm extends ProcFile {
    public static final Creator<Statm> CREATOR = (Creator) new PolymorphicParcelCreator(6);

    public Statm(Parcel in) {
        super(in);
    }
}
