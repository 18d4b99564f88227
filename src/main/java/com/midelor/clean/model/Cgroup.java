/*
 * Adds no fields: the constructor reads only ProcFile's path and content, and the class declares
 * its own CREATOR.
 */
package com.midelor.clean.model;

import android.os.Parcel;

import app.launcher.task.PolymorphicParcelCreator;

/** A process's /proc/[pid]/cgroup. */
public final class Cgroup extends ProcFile {
    public static final Creator<Cgroup> CREATOR = (Creator) new PolymorphicParcelCreator(5);

    public Cgroup(Parcel in) {
        super(in);
    }
}
