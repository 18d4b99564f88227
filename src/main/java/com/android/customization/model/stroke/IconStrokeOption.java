package com.android.customization.model.stroke;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import app.launcher.task.PolymorphicParcelCreator;

/** The icon stroke picked in the icon editor, kept as JSON (ObjectHelper.parseStrokeOption) and parcelled. */
@Keep
public class IconStrokeOption implements Parcelable {
    public static final Creator<IconStrokeOption> CREATOR = new PolymorphicParcelCreator(0);

    public IconStrokeOption() {
    }

    public IconStrokeOption(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
