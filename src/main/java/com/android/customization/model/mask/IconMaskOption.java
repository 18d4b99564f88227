/*
 * Describes one icon mask: a title, a drawable resource id, a mask name, and a scale and offsets.
 * It can be sent through a Parcel. The constructor sets only the first three, so scale starts at 1
 * and both offsets at 0 until they are assigned. equals and hashCode are not overridden, so two
 * masks are equal only when they are the same instance.
 */
package com.android.customization.model.mask;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import app.parcel.WallpaperParcelCreator;

import app.ui.callback.OptionManager;
import app.ui.callback.WallpaperTile;

@Keep
public class IconMaskOption implements WallpaperTile, Parcelable
{
	public static final Creator<IconMaskOption> CREATOR = (Creator) new WallpaperParcelCreator(5);
	public String title;
	public int drawableId = 0;
	public String iconMaskName;
	public float scale = 1.0F;
	public float offsetX = 0.0F;
	public float offsetY = 0.0F;

	public IconMaskOption(String title, @DrawableRes int drawableResId, String mask)
	{
		this.title = title;
		this.drawableId = drawableResId;
		this.iconMaskName = mask;
	}

	/**
	 * Reads in the write order: title, drawable id, mask name, then scale, offsetX and offsetY.
	 */
	public IconMaskOption(Parcel in)
	{
		title = in.readString();
		drawableId = in.readInt();
		iconMaskName = in.readString();

		scale = in.readFloat();
		offsetX = in.readFloat();
		offsetY = in.readFloat();
	}


	@Override
	public String getTitle()
	{
		return title;
	}

	@Override
	public int getLayoutResId()
	{
		return 0;
	}

	@Override
	public void bindThumbnailTile(View view)
	{

	}

	@Override
	public boolean isActive(OptionManager wpm)
	{
		return true;
	}

	public boolean isPrimeOption()
	{
		// Unlike the back and decoration options, a mask has no prime flag, and this always
		// answers false.
		return false;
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
		dest.writeInt(drawableId);
		dest.writeString(iconMaskName);

		// The scale and offsets are written after the strings and the id, matching the order the
		// Parcel constructor reads them in.
		dest.writeFloat(scale);
		dest.writeFloat(offsetX);
		dest.writeFloat(offsetY);
	}
}
