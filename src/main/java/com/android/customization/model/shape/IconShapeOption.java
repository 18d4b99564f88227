package com.android.customization.model.shape;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import app.parcel.ModelParcelCreator;

/** An option of the Customize screen for the shape the icons are cut to, named by its title. */
@Keep
public class IconShapeOption implements Parcelable
{
	public static final Creator<IconShapeOption> CREATOR = (Creator) new ModelParcelCreator(9);
	public String title;

	public IconShapeOption(Parcel in)
	{
		title = in.readString();
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(@NonNull Parcel dest, int flags)
	{
		dest.writeString(title);
	}
}
