/*
 * Rebuilds parcelled objects of one of ten classes picked by the constructor's type: 0 to 8 each
 * name a class and any other value means IconShapeOption, in both methods alike. Some branches
 * call a class's own Parcel constructor or CREATOR, others read fields one by one, so each
 * branch's order of reads must match the writer's order exactly. newArray returns an array typed
 * to the same class, cast to Array<Any?>.
 */
package app.parcel

import android.os.Parcel
import android.os.ParcelFileDescriptor
import android.os.Parcelable
import android.text.TextUtils

class ModelParcelCreator (val type : Int): Parcelable.Creator<Any?> {

	override fun createFromParcel(`in`: Parcel): Any? {
		val item: Any?
		when (type) {
			0 -> {
				run {
					// A count-prefixed list of WidgetConfig, each read by its CREATOR; a count of
					// 0 or less gives an empty list.
					val count = `in`.readInt()
					val widgets = java.util.ArrayList<com.android.customization.picker.data.config.WidgetConfig>(count)
					for (i in 0..count - 1) {
						val mWidgetConfig : com.android.customization.picker.data.config.WidgetConfig = com.android.customization.picker.data.config.WidgetConfig.CREATOR.createFromParcel(`in`) as com.android.customization.picker.data.config.WidgetConfig
						widgets.add(mWidgetConfig)
					}
					// Gravity is stored as the enum constant's name; readString()!! throws on a
					// null string and valueOf on an unknown name. The flag that follows is an int
					// where any nonzero value means true.
					val mLayoutGravity : com.android.customization.picker.data.config.LayoutGravity = com.android.customization.picker.data.config.LayoutGravity.valueOf(`in`.readString()!!)
					val mAllowLauncherAutoReset : Boolean = `in`.readInt() != 0
					val mLauncherBuildVersion : Int = `in`.readInt()
					val mLauncherBuildTime : Long = `in`.readLong()
					item = com.android.customization.picker.data.config.LauncherResetConfig(widgets, mLayoutGravity, mAllowLauncherAutoReset, mLauncherBuildVersion, mLauncherBuildTime)
				}
			}
			1 -> {
				run {
					val wrap = com.android.wallpaper.util.WallpaperColorWrap()
					wrap.mainColors = ArrayList()
					wrap.allColors = HashMap()
					TextUtils.equals(`in`.readString(), "WallpaperColors")
					// Main colours are a count followed by that many colour ints, each turned into
					// a Color with Color.valueOf.
					val colorCount : Int = `in`.readInt()
					for (i in 0..colorCount - 1) {
						val aInt : Int = `in`.readInt()
						val color : android.graphics.Color = android.graphics.Color.valueOf(aInt)
						wrap.mainColors.add(color)
					}
					// Next comes a count of int key/value pairs; a repeated key keeps the last
					// value read.
					val entryCount : Int = `in`.readInt()
					for (k in 0..entryCount - 1) {
						val key : Int = `in`.readInt()
						val value : Int = `in`.readInt()
						wrap.allColors.put(key, value)
					}
					`in`.readInt()
					wrap.label = `in`.readString()
					wrap.allColors.size
					item = wrap
				}
			}
			2 -> {
				run {
					// The constructor consumes its own part of the parcel first; the string list
					// and the fields after it are read from where it stopped.
					val model: com.android.wallpaper.model.CurrentWallpaperInfoVN = com.android.wallpaper.model.CurrentWallpaperInfoVN(`in`)
					model.c = ArrayList()
					`in`.readStringList(model.c)
					model.h = `in`.readInt()
					model.d = `in`.readString()
					model.g = `in`.readString()
					model.e = `in`.readInt()
					model.f = `in`.readInt()
					item = model
				}
			}
			3 -> {
				// MMKV's own creator, which R8 merged here; its constructor is private, so it reads through CREATOR.
				item = com.tencent.mmkv.ParcelableMMKV.CREATOR.createFromParcel(`in`)
			}
			4 -> {
				item = com.android.customization.model.iconback.IconBackOption(`in`)
			}
			5 -> {
				// Nine strings in fixed order, starting with word.
				val info: com.example.search.model.HotWordInfo = com.example.search.model.HotWordInfo()
				info.word = `in`.readString()
				info.b = `in`.readString()
				info.c = `in`.readString()
				info.d = `in`.readString()
				info.e = `in`.readString()
				info.f = `in`.readString()
				info.g = `in`.readString()
				info.h = `in`.readString()
				info.i = `in`.readString()
				item = info
			}
			6 -> {
				item = com.midelor.clean.model.AndroidProcess(`in`)
			}
			7 -> {
				item = com.midelor.clean.model.Stat(`in`)
			}
			8 -> {
				item = com.android.customization.model.shadow.IconShadowOption(`in`)
			}
			else -> {
				// Any type outside 0 to 8 reads the parcel as an IconShapeOption.
				item = com.android.customization.model.shape.IconShapeOption(`in`)
			}
		}

		return item
	}

	/**
	 * JVM arrays are covariant, so a typed array such as Array<HotWordInfo?> passes the cast to
	 * Array<Any?>; the suppression covers that unchecked cast.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun newArray(size: Int): Array<Any?>? {
		val item: Array<Any?>?
		when (type) {
			0 -> {
				item = arrayOfNulls<com.android.customization.picker.data.config.LauncherResetConfig?>(size) as Array<Any?>
			}
			1 -> {
				item = arrayOfNulls<com.android.wallpaper.util.WallpaperColorWrap?>(size) as Array<Any?>
			}
			2 -> {
				item = arrayOfNulls<com.android.wallpaper.model.CurrentWallpaperInfoVN?>(size) as Array<Any?>
			}
			3 -> {
				item = arrayOfNulls<com.tencent.mmkv.ParcelableMMKV?>(size) as Array<Any?>
			}
			4 -> {
				item = arrayOfNulls<com.android.customization.model.iconback.IconBackOption?>(size) as Array<Any?>
			}
			5 -> {
				item = arrayOfNulls<com.example.search.model.HotWordInfo?>(size) as Array<Any?>
			}
			6 -> {
				item = arrayOfNulls<com.midelor.clean.model.AndroidProcess?>(size) as Array<Any?>
			}
			7 -> {
				item = arrayOfNulls<com.midelor.clean.model.Stat?>(size) as Array<Any?>
			}
			8 -> {
				item = arrayOfNulls<com.android.customization.model.shadow.IconShadowOption?>(size) as Array<Any?>
			}
			else -> {
				item = arrayOfNulls<com.android.customization.model.shape.IconShapeOption?>(size) as Array<Any?>
			}
		}
		return item
	}
}
