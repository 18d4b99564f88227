package com.facebook.ads.internal.util.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Audience Network SDK's WrappedParcelable (not served by Maven Central): holds
 * the marshalled bytes of a wrapped parcel.
 */
public class WrappedParcelable implements Parcelable {
    public final byte[] data;

    public WrappedParcelable(Parcel in) {
        data = in.createByteArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(data);
    }
}
