/*
 * Holds one app placed on a free-style widget: the slot index it fills and its component.
 * FreeStyleWidgetView matches apps to slots by this position.
 */
package com.midelor.freestyle.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.midelor.compat.ComponentKey;

import app.launcher.task.PolymorphicParcelCreator;

/** An app placed on a free-style widget: its slot and its component. */
public final class FreeStyleAppInfo implements Parcelable {
    public static final Creator<FreeStyleAppInfo> CREATOR = new PolymorphicParcelCreator(1);

    public int position;
    public ComponentKey componentKey;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Position is written before componentKey, so a reader must take them in that order.
        dest.writeInt(position);
        dest.writeParcelable(componentKey, flags);
    }
}
