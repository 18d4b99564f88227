/*
 * Describes one icon background: its title, scale and offsets, mask scale, index and a mark bean,
 * plus deprecated id fields. It can be copied, compared and parcelled. Equality compares title,
 * mark bean and index, and the hash combines title and index. backIds, iconMaskId and primeTag are
 * never written to the Parcel, so after a round trip they hold null, 0 and false.
 */
package com.android.customization.model.iconback;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.customization.model.decorator.IconMarkBean;

import java.util.Objects;

import app.parcel.ModelParcelCreator;

import app.ui.callback.OptionManager;
import app.ui.callback.WallpaperTile;

@Keep
public class IconBackOption implements WallpaperTile, Parcelable
{
	/**
	 * Parcelable requires this static CREATOR field for reading options back from a Parcel.
	 */
	public static final Creator<IconBackOption> CREATOR = (Creator) new ModelParcelCreator(4);
	public String backTitle;
	@Deprecated
	public int[] backIds;
	@Deprecated
	public int iconMaskId;
	private boolean primeTag = false;
	public float scale = 1.0F;
	public float offsetX = 0.0F;
	public float offsetY = 0.0F;

	public float maskScale = 1.0F;
	public int index = -1;
	public IconMarkBean iconMarkBean;

	/**
	 * primeTag and the deprecated fields are not copied. iconMarkBean is shared by reference with
	 * the source.
	 */
	public IconBackOption(IconBackOption backOption)
	{
		this.backTitle = backOption.backTitle;
		this.iconMarkBean = backOption.iconMarkBean;
		this.scale = backOption.scale;
		this.offsetX = backOption.offsetX;
		this.offsetY = backOption.offsetY;
		this.maskScale = backOption.maskScale;
		this.index = backOption.index;
	}

	/**
	 * Gives the option a new, empty IconMarkBean, unlike the two-argument form, which stores the
	 * bean it is given as is.
	 */
	public IconBackOption(String backName)
	{
		this.backTitle = backName;
		this.iconMarkBean = new IconMarkBean();
	}

	public IconBackOption(String backName, IconMarkBean iconMarkBean)
	{
		this.backTitle = backName;
		this.iconMarkBean = iconMarkBean;
	}

	/**
	 * Reads the fields in the order writeToParcel writes them. A change to one side must be made
	 * on the other too.
	 */
	public IconBackOption(Parcel in)
	{
		backTitle = in.readString();
		scale = in.readFloat();
		offsetX = in.readFloat();
		offsetY = in.readFloat();
		maskScale = in.readFloat();
		iconMarkBean = in.readParcelable(IconMarkBean.class.getClassLoader());
		index = in.readInt();
	}


	@Override
	public String getTitle()
	{
		return backTitle;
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

	@Override
	public boolean equals(@Nullable Object obj)
	{
		if(obj instanceof IconBackOption)
		{
			IconBackOption option = (IconBackOption)obj;
			// Equality uses title, mark bean and index only. scale, offsets and maskScale are
			// ignored, and iconMarkBean may be null on either side.
			return TextUtils.equals(backTitle, option.backTitle) &&
					Objects.equals(iconMarkBean, option.iconMarkBean) &&
					index == option.index;
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		// Must agree with equals; title and index are enough for that.
		return 31 * (backTitle == null ? 0 : backTitle.hashCode()) + index;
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
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(@NonNull Parcel dest, int flags)
	{
		dest.writeString(backTitle);
		dest.writeFloat(scale);
		dest.writeFloat(offsetX);
		dest.writeFloat(offsetY);
		dest.writeFloat(maskScale);
		dest.writeParcelable(iconMarkBean, 0);
		dest.writeInt(index);
	}
}
