/*
 * Rebuilds parcelled objects of a class picked by the constructor's type: 0 to 6 each name one,
 * and any other value means Status. createFromParcel and newArray branch the same way. Branches
 * either delegate to a Parcel constructor or read fields in the writer's exact order.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable

class WallpaperParcelCreator (val type : Int): Parcelable.Creator<Any> {

	override fun createFromParcel(`in`: Parcel): Any {
		val item: Any
		when (type) {
			0 -> {
				run {
					// Kotlin evaluates arguments left to right, so this reads four strings and
					// then four ints, in that order.
					item = com.android.customization.picker.data.config.WidgetConfig(`in`.readString(), `in`.readString(), `in`.readString(), `in`.readString(), `in`.readInt(), `in`.readInt(), `in`.readInt(), `in`.readInt())
				}
			}
			1 -> {
				item = com.facebook.ads.internal.util.parcelable.WrappedParcelable(`in`)
			}
			2 -> {
				run {
					val model: com.liveeffectlib.wallpaper.WallpaperItem = com.liveeffectlib.wallpaper.WallpaperItem()
					// Booleans come as one byte, with nonzero meaning true; the two string arrays
					// come through createStringArray.
					model.a = `in`.readString()
					model.b = `in`.readString()
					model.c = `in`.readString()
					model.e = (`in`.readByte().toInt() != 0)
					model.f = `in`.createStringArray()
					model.g = `in`.createStringArray()
					model.h = `in`.readString()
					model.i = `in`.readLong()
					model.j = `in`.readInt()
					model.k = `in`.readInt()
					// d is read after k and before l: the order of the reads, not the order of the
					// names, is the wire format.
					model.d = `in`.readInt()
					model.l = `in`.readInt()
					model.m = `in`.readString()
					model.n = `in`.readString()
					model.o = `in`.readString()
					model.p = `in`.readLong()
					model.q = (`in`.readByte().toInt() != 0)
					model.r = `in`.readLong()
					model.s = (`in`.readByte().toInt() != 0)
					item = model
				}
			}
			3 -> {
				item = com.android.wallpaper.model.ImageWallpaperInfo(`in`)
			}
			4 -> {
				item = com.android.customization.model.decorator.IconMarkBean(`in`)
			}
			5 -> {
				item = com.android.customization.model.mask.IconMaskOption(`in`)
			}
			6 -> {
				item = com.midelor.clean.model.ControlGroup(`in`)
			}
			else -> {
				// Any type other than 0 to 6 reads the parcel as a Status.
				item = com.midelor.clean.model.Status(`in`)
			}
		}

		return item
	}

	@Suppress("UNCHECKED_CAST")
	override fun newArray(size: Int): Array<Any?> {
		val item: Array<Any?>
		when (type) {
			0 -> {
				item = arrayOfNulls<com.android.customization.picker.data.config.WidgetConfig?>(size) as Array<Any?>
			}
			1 -> {
				item = arrayOfNulls<com.facebook.ads.internal.util.parcelable.WrappedParcelable?>(size) as Array<Any?>
			}
			2 -> {
				item = arrayOfNulls<com.liveeffectlib.wallpaper.WallpaperItem?>(size) as Array<Any?>
			}
			3 -> {
				item = arrayOfNulls<com.android.wallpaper.model.ImageWallpaperInfo?>(size) as Array<Any?>
			}
			4 -> {
				item = arrayOfNulls<com.android.customization.model.decorator.IconMarkBean?>(size) as Array<Any?>
			}
			5 -> {
				item = arrayOfNulls<com.android.customization.model.mask.IconMaskOption?>(size) as Array<Any?>
			}
			6 -> {
				item = arrayOfNulls<com.midelor.clean.model.ControlGroup?>(size) as Array<Any?>
			}
			else -> {
				item = arrayOfNulls<com.midelor.clean.model.Status?>(size) as Array<Any?>
			}
		}
		return item
	}
}
