package com.android.customization.model.decorator;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import app.parcel.WallpaperParcelCreator;

/**
 * The themed-icon mark that an icon back or decoration option carries; the Customize screen reads
 * it from the "themed_icon" list of the themed-icon server. It holds no values of its own, so any
 * two marks are equal.
 */
@Keep
public class IconMarkBean implements Parcelable
{
	public static final Creator<IconMarkBean> CREATOR = (Creator) new WallpaperParcelCreator(4);

	public IconMarkBean()
	{
	}

	public IconMarkBean(Parcel in)
	{
	}

	@Override
	public boolean equals(@Nullable Object obj)
	{
		return obj instanceof IconMarkBean;
	}

	@Override
	public int hashCode()
	{
		return IconMarkBean.class.hashCode();
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
	}
}
