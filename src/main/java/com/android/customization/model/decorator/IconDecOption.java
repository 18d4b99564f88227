/*
 * Describes one icon decoration: its title, its scale and offsets, its index, a mark bean and a
 * deprecated id array. It can be copied, compared, written as JSON with Gson, and sent through a
 * Parcel. Equality compares title, index and mark bean, and the hash uses title and index.
 * primeTag is never parcelled, so it comes back false after a round trip.
 */
package com.android.customization.model.decorator;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.util.Objects;

import app.launcher.task.PolymorphicParcelCreator;
import app.ui.callback.OptionManager;
import app.ui.callback.WallpaperTile;

@Keep
public class IconDecOption implements WallpaperTile, Parcelable
{
	public static final Creator<IconDecOption> CREATOR = new PolymorphicParcelCreator(3);
	public String decTitle;
	@Deprecated
	public int[] decIds;
	/**
	 * It stays false unless setPrimeTag is called. It is not written to the Parcel, but toJson
	 * does include it.
	 */
	private boolean primeTag = false;
	public float decScale = 1.0F;
	public float offsetX = 0.0F;
	public float offsetY = 0.0F;
	/**
	 * -1 is the index until one is assigned.
	 */
	public int index = -1;
	public IconMarkBean iconMarkBean;

	public IconDecOption()
	{
	}

	/**
	 * This constructor gives the option a fresh IconMarkBean, while the next one stores whatever
	 * bean it is given, null included.
	 */
	public IconDecOption(final String decTitle, final int[] decIds)
	{
		this.decTitle = decTitle;
		this.decIds = decIds;
		this.iconMarkBean = new IconMarkBean();
	}

	public IconDecOption(final String decTitle, final IconMarkBean iconMarkBean)
	{
		this.decTitle = decTitle;
		this.iconMarkBean = iconMarkBean;
	}

	/**
	 * decIds and primeTag are not copied. iconMarkBean is shared by reference, so a change made
	 * through either copy shows in both.
	 */
	public IconDecOption(IconDecOption old)
	{
		this.decTitle = old.decTitle;
		this.decScale = old.decScale;
		this.offsetX = old.offsetX;
		this.offsetY = old.offsetY;
		this.index = old.index;
		this.iconMarkBean = old.iconMarkBean;
	}

	@Override
	public String getTitle()
	{
		return decTitle;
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
		return primeTag;
	}

	public void setPrimeTag(boolean isPrime)
	{
		this.primeTag = isPrime;
	}

	@Override
	public boolean equals(@Nullable Object obj)
	{
		if(obj instanceof IconDecOption)
		{
			final IconDecOption option = (IconDecOption)obj;
			// Equality uses title, index and mark bean only; scale and offsets are ignored.
			// iconMarkBean may be null on either side.
			return TextUtils.equals(decTitle, option.decTitle) &&
					index == option.index &&
					Objects.equals(iconMarkBean, option.iconMarkBean);
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		// The hash uses a subset of the fields equals compares, so equal options always hash the
		// same.
		return Objects.hash(decTitle, index);
	}

	public String toJson()
	{
		// A new Gson is built on every call, and it writes every non-transient field, including
		// decIds and the private primeTag.
		return new Gson().toJson(this);
	}

	/**
	 * Must read the fields in exactly the order writeToParcel writes them: title, ids, scale,
	 * offsetX, offsetY, bean, index.
	 */
	public IconDecOption(Parcel in)
	{
		decTitle = in.readString();
		decIds = in.createIntArray();
		decScale = in.readFloat();
		offsetX = in.readFloat();
		offsetY = in.readFloat();
		iconMarkBean = in.readParcelable(IconMarkBean.class.getClassLoader());
		index = in.readInt();
	}


	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(@NonNull Parcel dest, int flags)
	{
		dest.writeString(decTitle);
		dest.writeIntArray(decIds);
		dest.writeFloat(decScale);
		dest.writeFloat(offsetX);
		dest.writeFloat(offsetY);
		dest.writeParcelable(iconMarkBean, 0);
		dest.writeInt(index);
	}

}
