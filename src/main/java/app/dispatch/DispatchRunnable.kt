/*
 * Wraps many short UI, database, shortcut and callback actions in a single Runnable. The
 * constructor stores an integer selector and two untyped values, and run() casts both values to
 * whatever that selector expects before acting. Callers must pair each type with matching target
 * and payload classes, since a mismatch throws ClassCastException only when run() executes, not at
 * construction. Several branches only forward to static methods of other classes, while the rest
 * update shortcuts, widget settings, image views, the favorites table, gallery photos and a few
 * views. Any type outside 0 through 24 falls through to the palette branch.
 */
package app.dispatch

import android.app.job.JobParameters
import android.content.ComponentName
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.Point
import android.net.Uri
import android.widget.ImageView
import android.widget.Toast
import androidx.palette.graphics.Palette
import result.ResultBase
import app.background.BackgroundTask
import app.config.AppConfig
import icondecor.IconDecoratorController
import app.favorite.FavoriteDbHelper
import app.favorite.FavoriteEntry
import app.launcher.picker.AppPickerBase
import app.launcher.picker.BitmapHolder
import app.launcher.picker.FreeStyleShape
import app.launcher.picker.ShortcutAdapter
import app.point.PointListener
import app.theme.TypedDelegate
import app.ui.callback.LoadCallback
import app.widget.WidgetEventHolder
import com.android.billingclient.api.o_2
import com.android.billingclient.api.SkuDetails
import com.android.customization.model.decorator.IconDecOption
import com.gn8.ad.billing.PrimeActivity
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.galnerel.edit.studio.MainActivity
import com.ironsource.e7_2
import com.ironsource.hm
import com.ironsource.jj
import com.ironsource.ld
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.ml
import com.ironsource.ps
import com.ironsource.qm
import com.ironsource.rr
import com.ironsource.wm
import com.ironsource.x5_2
import com.ironsource.xw
import com.welrovan.auto.wallpaper.featuredart.FeaturedArtSource
import com.welrovan.auto.wallpaper.gallery.ChosenPhoto
import com.welrovan.auto.wallpaper.gallery.ChosenPhotoDao
import com.welrovan.auto.wallpaper.gallery.GalleryDatabase
import com.welrovan.auto.wallpaper.gallery.GallerySettingsActivity
import com.welrovan.auto.wallpaper.room.Artwork
import com.welrovan.auto.wallpaper.shortcuts.ArtworkInfoShortcutController
import com.welrovan.cmnwidgetsdk.ComposeWidgetView
import com.welrovan.theme.store.MineThemeView
import com.midelor.freestyle.FreeStyleSettingActivity
import com.midelor.freestyle.bean.FreeStyleItemBean
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.LevelPlayInitListener
import com.weather.widget.LiuDigtalClock
import launcher.launcher.note.R
import weather.forecast.ClockTickRunnable
import weather.forecast.WallpaperPaletteHelper
import java.util.Collections

// Runs one of several small tasks, selected by type, on the given target and payload.
class DispatchRunnable(@JvmField val type: Int, @JvmField val target: Any?, @JvmField val payload: Any?) : Runnable {

    /**
     * The branch is chosen on every call and nothing is kept between runs, so posting the same
     * instance twice repeats the whole action, for example counting a favorite twice.
     */
    override fun run() {
        when (type) {
            0 -> {
                val target = target as ArtworkInfoShortcutController
                // A null artwork leaves the shortcut untouched.
                val item = payload as Artwork?
                if (item != null) {
                    val context = target.context
                    val shortcutManager =
                        context.getSystemService(ShortcutManager::class.java as Class<Any>) as ShortcutManager
                    val shortcuts = shortcutManager.dynamicShortcuts
                    var artworkInfoShortcut: ShortcutInfo? = null

                    // The loop scans every dynamic shortcut without breaking, so if several share
                    // the id the last match wins; null afterwards means none is published.
                    for (shortcut in shortcuts) {
                        if (shortcut.id == "artwork_info") {
                            artworkInfoShortcut = shortcut
                        }
                    }

                    val intent = item.intent
                    // An artwork with an intent re-enables a disabled shortcut and refreshes its
                    // icon, label and intent. An artwork without one disables the shortcut, but
                    // only when it exists and is currently enabled.
                    if (intent != null) {
                        if (artworkInfoShortcut != null && !artworkInfoShortcut.isEnabled) {
                            shortcutManager.enableShortcuts(Collections.singletonList("artwork_info"))
                        }
                        ShortcutBuilders.noop()
                        // updateShortcuts only changes shortcuts already published under this id.
                        // The read-URI grant flag is added to the artwork's own intent object.
                        shortcutManager.updateShortcuts(
                            Collections.singletonList(
                                ShortcutBuilders.newArtworkInfoBuilder(context)
                                    .setIcon(ShortcutHelper.artworkInfoIcon(context))
                                    .setShortLabel(context.getString(R.string.action_artwork_info))
                                    .setIntent(intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)).build()
                            )
                        )
                    } else if (artworkInfoShortcut != null && artworkInfoShortcut.isEnabled) {
                        shortcutManager.disableShortcuts(
                            Collections.singletonList("artwork_info"),
                            context.getString(R.string.action_artwork_info_disabled)
                        )
                    }
                }
            }
            1 -> {
                val target = target as ComposeWidgetView
                val event = payload as WidgetEventHolder

                // Name and type are persisted under the widget's id before the view is renamed, so
                // the stored settings match what is shown.
                AppConfig.setWidgetName(target.getContext(), target.widgetId, event.applyInfo.widgetName)
                AppConfig.setWidgetType(
                    target.getContext(), target.widgetId,
                    event.applyInfo.widgetType
                )
                target.applyWidgetName(event.applyInfo.widgetName)
            }

            2 -> {
                val target = target as ImageView
                val item = payload as Bitmap?
                try {
                    target.setImageBitmap(item)
                } catch (ignored: Exception) {
                }
            }
            3 -> (target as ImageView).setImageBitmap((payload as BitmapHolder).bitmap)
            // Reports the job as finished with wantsReschedule false, so the scheduler does not
            // retry it.
            4 -> (target as JobInfoSchedulerService).jobFinished(payload as JobParameters?, false)

            // Types 5 through 13 only cast both values and forward them to a static method on the
            // listed class. The argument order differs between them: in 5 and 9 the first argument
            // is the payload-like error or info value.
            5 -> e7_2.b(target as IronSourceError?, payload as e7_2?)
            6 -> hm.o(target as hm?, payload as LevelPlayAdInfo?)
            7 -> jj.h(target as jj?, payload as IronSourceError?)
            8 -> ld.b(target as ld?, payload as LevelPlayAdInfo?)
            9 -> ml.g(target as LevelPlayAdInfo?, payload as ml?)
            10 -> qm.i(target as qm?, payload as LevelPlayAdError?)
            11 -> rr.b(target as rr?, payload as IronSourceError?)
            12 -> wm.b(target as ps?, payload as LevelPlayInitListener?)
            13 -> x5_2.L(target as x5_2?, payload as xw?)
            14 -> {
                val target2 = target as GallerySettingsActivity
                val chosenPhotoDao = GalleryDatabase.getInstance(target2).chosenPhotoDao()
                val acceptedPhotos = ArrayList<ChosenPhoto>()
                // Each URI is wrapped and kept only when isAvailable accepts it, and the survivors
                // go in one insertAll call; an empty set still makes that call with an empty list.
                val editorPhotos = payload as HashSet<Uri>

                for (uri in editorPhotos) {
                    val chosenPhoto = ChosenPhoto(uri)
                    if (ChosenPhotoDao.isAvailable(target2, chosenPhoto)) {
                        acceptedPhotos.add(chosenPhoto)
                    }
                }
                chosenPhotoDao.insertAll(acceptedPhotos)
            }
            15 -> {
                val item = payload as ComponentName
                target as FavoriteDbHelper
                try {
                    val entry = target.find(item)
                    val values = ContentValues()
                    val dbHelper = target.helper
                    // A component not yet stored is inserted with count 1 and added to the
                    // in-memory favorites list. A stored one is marked installed, gets its count
                    // raised by one and its lastAccess refreshed, both in memory and in its row,
                    // so an entry at count 4 becomes 5 in both places.
                    if (entry == null) {
                        val time = System.currentTimeMillis()
                        values.put("componentname", item.flattenToString())
                        values.put("package", item.packageName)
                        values.put("installed", 1)
                        values.put("count", 1)
                        values.put("lastAccess", time)
                        val insertId = dbHelper.writableDatabase.insert("favorite", null, values)

                        val newEntry = FavoriteEntry(item)
                        // The row id returned by insert is narrowed to Int; insert returns -1 when
                        // the row is not written, and that value then becomes the entry's id.
                        newEntry.id = insertId.toInt()
                        newEntry.packageName = item.packageName
                        newEntry.count = 1
                        newEntry.installed = 1
                        newEntry.lastAccess = time
                        target.favorites.add(newEntry)
                    } else {
                        entry.installed = 1
                        entry.count++
                        val newCount = entry.count
                        values.put("installed", 1)
                        values.put("count", newCount)
                        values.put("lastAccess", System.currentTimeMillis())
                        dbHelper.writableDatabase.update(
                            "favorite",
                            values,
                            "_id=?",
                            arrayOf(entry.id.toString())
                        )
                    }
                } catch (e: Exception) {
                    // Any database exception is only printed, and the background task below is
                    // still submitted.
                    e.printStackTrace()
                }
                // Runs after either path, including after a caught exception, passing the helper
                // with mode 1.
                ResultBase.submit(BackgroundTask(target, 1), null)
            }
            16 -> {
                val result = target as MainActivity
                val error = payload as Exception
                // Shows the exception message after a fixed prefix, using the activity as the
                // toast context.
                Toast.makeText(result, "创建失败：" + error.message, Toast.LENGTH_LONG).show()
            }
            17 -> {
                val target = target as PrimeActivity
                val item2 = payload as SkuDetails
                // With no yearly text view the price is not shown; otherwise the view reads, for
                // example, "Yearly plan: $9.99/year".
                target.yearSubTextView?.text =
                    "Yearly plan: " + item2.price + "/year"
            }
            18 -> {
                val target = target as PointListener
                target.onPointChanged(payload as Point?)
            }
            19 -> {
                val target = target as TypedDelegate
                val options = payload as ArrayList<IconDecOption>?
                if (options != null && !options.isEmpty()) {
                    val controller: IconDecoratorController =
                        target.target as IconDecoratorController
                    controller.options.clear()
                    controller.options.addAll(options)
                    if (controller.options.size > 0) {
                        // The first option becomes selected after each replacement, which discards
                        // any earlier selection.
                        controller.selectedOption = controller.options[0]
                    }
                    val adapter = controller.adapter
                    if (adapter != null) {
                        adapter.notifyDataSetChanged()
                    }
                    // The title is only rewritten when more than one column is configured, and it
                    // is filled with the option count and column count. For example, 6 options and
                    // 4 columns fill the placeholders with 6 and 4.
                    if (AppConfig.iconColumns(controller.context) > 1) {
                        controller.titleView.text = controller.context.resources.getString(
                            R.string.icon_decorator_section_title_up_to,
                            controller.options.size,
                            AppConfig.iconColumns(controller.context)
                        )
                    }
                }
            }
            20 -> (target as LoadCallback).onError(payload as Exception?)
            21 -> LevelPlayNativeAd.d(target as LevelPlayNativeAd?, payload as AdInfo?)
            22 -> MineThemeView.onThemesLoaded(
                target as MineThemeView?,
                payload as ArrayList<ComponentName>?
            )
            // `as` binds tighter than `+`, so the payload is cast to String? before being
            // appended, and a null payload appears as the text null.
            23 -> Toast.makeText(target as FeaturedArtSource, "Next update time: " + payload as String?, Toast.LENGTH_LONG).show()
            24 -> {
                val target = target as o_2
                val item = payload as FreeStyleItemBean?
                val settingActivity = target.a as FreeStyleSettingActivity
                settingActivity.appPicker =
                    FreeStyleShape(settingActivity, item)
                (settingActivity.appPicker as ShortcutAdapter).setActive(false)
                (settingActivity.appPicker as ShortcutAdapter).setSelectedId(settingActivity.selectedId)
                if (settingActivity.appPicker is AppPickerBase) {
                    (settingActivity.appPicker as AppPickerBase).setScale(settingActivity.scale)
                }
                settingActivity.host.attach(settingActivity.appPicker as ShortcutAdapter)
            }
            else -> {
                // This is the fallback for every other type. It computes the palette for the
                // clock's app context and stores it in slot 0 of the caller's array, which is how
                // the result reaches whoever posted this runnable, so the array needs at least one
                // element.
                val target = target as ClockTickRunnable
                val execute = WallpaperPaletteHelper.getInstance()
                    .getPalette(LiuDigtalClock.getAppContext(target.clock))
                (payload as Array<Palette?>)[0] = execute
            }
        }
    }

    /**
     * Fixes the type at 24 for the free-style picker; the Int argument is ignored.
     */
    constructor(target: o_2?, ignored: Int, payload: FreeStyleItemBean?) : this(24, target, payload)

}
