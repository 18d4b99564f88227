/*
 * Routes many unrelated interface callbacks through one class, where a mutable target and an
 * integer type code decide what each call does. The secondary constructors pick the code and build
 * the target: a map, a thread local, a wrapped file descriptor, a user manager, a position holder,
 * a thread pool or a list parsed from JSON. Each overridden method casts target to the type it
 * expects, so calling a method on an instance built for another type throws ClassCastException.
 * The companion holds a lazily created singleton and sends log lines to every thread-local tag in
 * SharedPool.
 */
package appcore

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.ParcelFileDescriptor
import android.os.UserManager
import android.system.ErrnoException
import android.system.Os
import android.system.OsConstants
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.widget.TextView
import app.cache.SharedPool
import app.jalrovik.ui.LogoEditBottomSheet
import app.jalrovik.ui.ShadowFragment
import app.theme.TypedDelegate
import app.ui.callback.LoadCallback
import app.wallpaper2.NotificationAccessUtils
import model.AppItem
import asset.AssetHelper
import asset.BitmapCallback
import asset.UriAsset
import com.android.wallpaperpicker.WallpaperPickerActivity
import com.facebook.ads.AdView
import com.facebook.ads.internal.api.AdViewParentApi
import com.welrovan.select.activities.SelectAppsActivity
import launcher.launcher.note.R
import ordering.OrderedItem
import permission.PermissionPrompt
import permission.ResultRunnable
import picker.FinishCallback
import rewind.Rewinder
import listeners.ViewListener
import task.BitmapTask
import threads.PoolThreadFactory
import timing.PositionHolder
import timing.PositionSource
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject

/**
 * target is var because several constructors pass null and assign it afterwards; type never
 * changes after construction.
 */
class TaggedHolder(@JvmField var target: Any?, @JvmField val type: Int) :
	FinishCallback, AdViewParentApi, Rewinder, PositionSource, BitmapCallback, ViewListener, LoadCallback {
	override fun reset() {
		when (type) {
		}
	}

	/**
	 * Needs the PositionHolder set up by the (Long, Any?) constructor, type 9; seekTo and clear
	 * write to the same holder.
	 */
	override fun currentPosition(): Long {
		return (target as PositionHolder).getPosition()
	}

	/**
	 * Type 4 returns the wrapped descriptor seeked to offset 0. Any other type expects a
	 * ByteBuffer and returns it with position reset to 0, so each caller reads from the start.
	 */
	override fun getOutput(): Any? {
		return when (type) {
			4 -> rewindDescriptor()
			else -> {
				(target as ByteBuffer).run {
					position(0)
					this
				}
			}
		}
	}

	/**
	 * Without success the activity finishes with whatever result was set before, RESULT_CANCELED
	 * by default.
	 */
	override fun finishWithResult(resultOk: Boolean) {
		(target as WallpaperPickerActivity).run {
			if (resultOk) {
				setResult(Activity.RESULT_OK)
			}
			finish()
		}
	}

	override fun clear() {
		(target as PositionHolder).setPosition(-1L)
	}

	private fun clearState() {

	}

	private fun releaseState() {

	}

	override fun seekTo(position: Long) {
		(target as PositionHolder).setPosition(position)
	}

	/**
	 * The fields b, c and d are cast to BitmapCallback, Rect and UriAsset. A null bitmap is logged
	 * with d's URI and passed on as null through b. A decoded bitmap goes into a BitmapTask run on
	 * UriAsset's executor.
	 */
	override fun onBitmapLoaded(fullResBitmap: Bitmap?) {
		(target as com.android.billingclient.api.b).run {
			if (fullResBitmap == null) {
				Log.e(
					"ContentUriAsset",
					"There was an error decoding the asset's full bitmap with content URI: " + (d as UriAsset).uri
				)
				AssetHelper.deliverBitmap(b as BitmapCallback, null)
			} else {
				UriAsset.executor.execute(
					BitmapTask(
						this@TaggedHolder,
						b as BitmapCallback,
						fullResBitmap,
						c as Rect,
						1
					)
				)
			}
		}
	}

	override fun onConfigurationChanged(newConfig: Configuration?) {
		AdView.`access$001`(target as AdView, newConfig)
	}

	override fun onError(p0: Throwable?) {

	}

	override fun onValueChanged(tag: String, level: Float) {
		when (type) {
			11 -> {
				(target as LogoEditBottomSheet).run {
					when (tag) {
						"angle" -> {
							// Maps a 0–360 level to -180..180; level 270 gives rotation 90.
							logo.rotation = (level - 180f)
						}
						"horizon_dist" -> {
							// A level of 50 is centred; level 75 gives dx 0.25 and level 0 gives
							// -0.5. dy below uses the same mapping.
							logo.offset.dx = (level - 50f) / 100f
						}
						"vertical_dist" -> {
							logo.offset.dy = (level - 50f) / 100f
						}
						"scale" -> {
							// Level 5 would give 0.05, so it is raised to the 0.1 floor.
							logo.size = maxOf(level / 100f, 0.1f)
						}
						"threshold_min" -> {

						}
						"threshold_max" -> {

						}
					}

					logo.toString()
				}
			}
			else -> {
				(target as ShadowFragment).run {
					// Shadow offsets are inverted around 16: level 16 gives 0 and level 6 gives
					// 0.1. Radius is kept at 1 or more, and unknown tags change nothing.
					when (tag) {
						"horizon_dist" ->
							shadow.offsetX = ((16f - level) / 100)
						"vertical_dist" ->
							shadow.offsetY = ((16f - level) / 100)
						"opacity" ->
							shadow.opacity = level
						"radius" ->
							shadow.radius = maxOf(level, 1f)
					}
				}
			}
		}
	}

	override fun onSuccess() {
		(target as PermissionPrompt).run {
			if (listener != null)
				// The notification-access check runs now, and only its result is delivered later
				// on the view's thread.
				view.post(ResultRunnable(this@TaggedHolder, NotificationAccessUtils.isNotificationListenerServiceEnabled(view.context)))
		}
	}

	fun updateTitle() {
		// Returns early when the shared list is not loaded or the intent has no title. Otherwise
		// it counts selected items and shows, for example, "Title (3/10)".
		val list = SelectAppsActivity.allItems ?: return
		val act = target as SelectAppsActivity
		val titleName = act.intent.getStringExtra("title")

		if (TextUtils.isEmpty(titleName))
			return

		var size = 0
		for (i in 0 until list.size) {
			if ((list[i] as AppItem).selected) size++
		}

		act.findViewById<TextView>(R.id.select_apps_title).text = "$titleName ($size/${list.size})"
	}

	fun rewindDescriptor(): ParcelFileDescriptor {
		return (target as TypedDelegate).target.let {
			try {
				val parcelFileDescriptor: ParcelFileDescriptor = it as ParcelFileDescriptor
				// Seeking back to 0 lets each reader start at the beginning of the file; lseek
				// errors are rethrown as IOException.
				Os.lseek(parcelFileDescriptor.fileDescriptor, 0, OsConstants.SEEK_SET)
				parcelFileDescriptor
			} catch (e: ErrnoException) {
				throw IOException(e)
			}
		}
	}

	/**
	 * Only the calling thread sees this value, because ThreadLocal keeps a separate value per
	 * thread.
	 */
	fun putValue(value: String?) {
		(target as ThreadLocal<String?>).set(value)
	}

	fun setLocalValue(value: String?) {
		// Sets the value on every pool entry's thread local, again only for the calling thread.
		SharedPool.pool.forEach {
			it.target.run {
				(this as ThreadLocal<String?>).set(value)
			}
		}
	}

	companion object {
		/**
		 * Volatile, so the double-checked lock in getInstance hands other threads a fully built
		 * instance.
		 */
		@Volatile
		@JvmField
		var instance: TaggedHolder? = null

		@JvmStatic
		fun getInstance(): TaggedHolder {
			if (instance == null) {
				synchronized(TaggedHolder::class.java) {
					// Checked again inside the lock so that two threads passing the first check
					// create only one instance.
					if (instance == null) {
						instance = TaggedHolder(SparseArray<Any>(), 0)
					}
				}
			}
			return instance!!
		}

		/** Each entry of the pool logs the event under the tag that setLocalValue gave it. */
		@JvmStatic
		fun dispatchEvent(vararg event: Any?) {
			SharedPool.pool.forEach {
				Log.d((it.target as ThreadLocal<String?>).get(), event.contentToString())
			}
		}

		/**
		 * Same fan-out as dispatchEvent at verbose level; arguments ("a", 1) are logged as [a, 1].
		 */
		@JvmStatic
		fun dispatchTrace(vararg trace: Any?) {
			SharedPool.pool.forEach {
				Log.v((it.target as ThreadLocal<String?>).get(), trace.contentToString())
			}
		}

		/**
		 * A null array yields an empty list. Elements that are not JSON objects are skipped, so
		 * [{…}, 5, {…}] gives two items.
		 */
		private fun buildItems(array: JSONArray?): ArrayList<com.android.billingclient.api.i_2> {
			val list = ArrayList<com.android.billingclient.api.i_2>()

			if (null != array)
				for (i in 0 until array.length()) {
					val o: JSONObject = array.optJSONObject(i) ?: continue
					list.add(com.android.billingclient.api.i_2(o))
				}

			return list
		}
	}

	constructor(array: JSONArray?) : this(buildItems(array), 2) {

	}

	constructor(i: Int) : this(null, i) {
		// Only codes 6 and 16 create a target here; any other code leaves target null.
		when (i) {
			6 -> {
				target = HashMap<Any, Any>()
			}
			16 -> {
				target = ThreadLocal<Any>()
			}
		}
	}

	constructor(descriptor: ParcelFileDescriptor?) : this(null, 4) {
		// A null descriptor throws NullPointerException here; rewindDescriptor later unwraps this
		// TypedDelegate.
		target = TypedDelegate(descriptor!!, 5)
	}

	constructor(context: Context) : this(null, 20) {
		// Type 20 holds the system UserManager.
		target = context
			.getSystemService(Context.USER_SERVICE) as UserManager
	}

	constructor(l: Long, o: Any?) : this(null, 9) {
		// The holder starts at l and gets this instance.
		target = PositionHolder(l, this)
	}

	constructor(list: MutableList<*>) : this(list, 19) {
		var result = Int.MIN_VALUE

		for (i in 0 until list.size) {
			// Each element is cast to OrderedItem, so any other element type throws
			// ClassCastException.
			val it = list[i] as OrderedItem
			if (it.order > result)
				result = it.order
		}
	}

	constructor(threadFactory: PoolThreadFactory) : this(null, 14) {
		// Core size 0, an unbounded maximum and a SynchronousQueue mean each task goes to an idle
		// thread or a new one. Threads idle for 60 seconds are removed.
		target = ThreadPoolExecutor(
			0,
			Int.MAX_VALUE,
			60L,
			TimeUnit.SECONDS,
			SynchronousQueue<Runnable>(),
			threadFactory
		)
	}
}
