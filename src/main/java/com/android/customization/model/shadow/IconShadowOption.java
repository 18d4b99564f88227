package com.android.customization.model.shadow;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import app.parcel.ModelParcelCreator;

/** An option of the Customize screen for the shadow under the icons, named by its title. */
@Keep
public class IconShadowOption implements Parcelable
{
	public static final Creator<IconShadowOption> CREATOR = (Creator) new ModelParcelCreator(8);
	public String title;

	public IconShadowOption(Parcel in)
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
