/*
 * Runs one of several actions on target, chosen by the integer method, casting target to whatever
 * type that action needs, so a mismatched pair fails with ClassCastException. Method 2 drains a
 * Dispatcher's queue on the current thread, handing the loop to a new pool worker if a node
 * throws. Method 4 copies an icon decorator name between two provider URIs. Method 5 refreshes
 * blur drawables, and method 7 rebuilds a WallpaperLocalView's theme list and copies each theme's
 * wallpaper image to disk.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.task

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Process
import android.text.TextUtils

import com.welrovan.theme.store.RippleView
import com.welrovan.theme.store.ThemeApplyActivity
import com.welrovan.theme.store.WallpaperLocalView

import app.callbacks.CallbackHolder
import app.task2.Dispatcher
import app.decorator.DecoratorRequest
import app.blur2.BlurDrawable
import app.blur2.BlurManager
import color.PreviewProvider
import config.AppConfig
import launcher.utils.formatDuration
import launcher.utils.logFine
import model.ThemeInfo

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.ArrayList
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

import rounded.corners.roundcorner.protectprocess.OnePixelActivity

class DispatchRunnable(
        @JvmField val target: Any,
        @JvmField val method: Int
) : Runnable {

    override fun run() {
        when (method) {
            0 -> (target as TaskWorker).execute()
            1 -> {
                // setThreadPriority changes the calling thread itself, so the lower background
                // priority stays on that pool thread after target returns.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                (target as Runnable).run()
            }
            2 -> {
                val dispatcher = target as Dispatcher
                while (true) {
                    // Polling happens under the dispatcher's lock; an empty queue (null) ends the
                    // loop and returns from run.
                    val node = synchronized(dispatcher) { dispatcher.poll() } ?: return
                    val request = node.queue!!
                    // Loggability is read once per node so that start and the matching finish or
                    // failure log line stay paired; start stays -1 when logging is off and is then
                    // never read.
                    val loggable = Dispatcher.logger.isLoggable(Level.FINE)
                    var start = -1L
                    if (loggable) {
                        start = System.nanoTime()
                        logFine(node, request, "starting")
                    }
                    try {
                        Dispatcher.executeNode(dispatcher, node)
                    } catch (e: Throwable) {
                        try {
                            // Hand the loop over to a new worker before propagating the failure
                            (dispatcher.backend.executor as ThreadPoolExecutor).execute(this)
                            throw e
                        } finally {
                            // This finally block logs the failure time whether or not the
                            // resubmission succeeded.
                            if (loggable) {
                                val duration = System.nanoTime() - start
                                logFine(node, request, "failed a run in " + formatDuration(duration))
                            }
                        }
                    }
                    // Only reached when executeNode returned normally; the loop then polls the
                    // next node.
                    if (loggable) {
                        val duration = System.nanoTime() - start
                        logFine(node, request, "finished run in " + formatDuration(duration))
                    }
                }
            }
            // moveTaskToBack(true) sends the activity's whole task to the background even when the
            // activity is not the task root.
            3 -> (target as OnePixelActivity).moveTaskToBack(true)
            4 -> {
                val decoratorRequest = (target as DecoratorRequest)
                // Without a cached color nothing is copied. Otherwise the first column of the
                // first row of icon_decorator_name is read, and a non-empty value is written to
                // icon_decorator_name_preview under the key "name". A null cursor skips the step.
                if (decoratorRequest.providerHolder.hasCachedColor()) {
                    decoratorRequest.resolver.query((decoratorRequest.providerHolder.provider as PreviewProvider).getUri("icon_decorator_name"), null, null, null, null)?.let { cursor ->
                        if (cursor.count > 0 && cursor.moveToFirst()) {
                            val name = cursor.getString(0)
                            if (!TextUtils.isEmpty(name)) {
                                val values = ContentValues()
                                values.put("name", name)
                                decoratorRequest.resolver.update((decoratorRequest.providerHolder.provider as PreviewProvider).getUri("icon_decorator_name_preview"), values, null, null)
                            }
                        }
                        cursor.close()
                    }
                }
            }
            5 -> (target as BlurManager).run {
                listeners.forEach {
                    // WallpaperManager reports null wallpaperInfo for a static, non-live
                    // wallpaper; only then does each listener, cast to BlurDrawable, reload its
                    // preferences and redraw.
                    if (wallpaperManager.wallpaperInfo == null) {
                        (it as BlurDrawable).run {
                            loadPreferences()
                            invalidateSelf()
                        }
                    }
                }
            }
            6 -> {
                (target as CallbackHolder).target.run {
                    (this as ThemeApplyActivity).dismissDialogAndToast()
                }
            }
            7 -> {
                val view = target as WallpaperLocalView
                // An existing list is cleared and reused rather than replaced, so holders of the
                // old reference see the rebuilt contents.
                if (view.localThemes != null) {
                    view.localThemes!!.clear()
                } else {
                    view.localThemes = ArrayList<ThemeInfo>()
                }
                // Each intent's matching activities are added in turn; an Exception or
                // OutOfMemoryError silently stops the remaining queries but keeps the themes
                // already added.
                try {
                    val packageManager = view.activity.packageManager
                    // 查询GO，ADW，OPPO的主题
                    view.addResolvedPackages(packageManager, packageManager.queryIntentActivities(Intent("com.gau.go.launcherex.theme"), 0))
                    view.addResolvedPackages(packageManager, packageManager.queryIntentActivities(Intent("org.adw.launcher.THEMES"), 0))
                    view.addResolvedPackages(packageManager, packageManager.queryIntentActivities(Intent("com.oplus.launcher.themes"), 0))
                    run {
                        val localIntent = Intent("android.intent.action.MAIN")
                        localIntent.addCategory("com.fede.launcher.THEME_ICONPACK")
                        view.addResolvedPackages(packageManager, packageManager.queryIntentActivities(localIntent, 0))
                    }
                    run {
                        val localIntent = Intent("android.intent.action.MAIN")
                        localIntent.addCategory("com.anddoes.launcher.THEME")
                        view.addResolvedPackages(packageManager, packageManager.queryIntentActivities(localIntent, 0))
                    }
                } catch (ignored: OutOfMemoryError) {
                } catch (ignored: Exception) {
                }
                (view.localThemes as ArrayList<ThemeInfo>).forEach { theme ->
                    var inputStream: InputStream? = null
                    var fos: FileOutputStream? = null
                    var bos: BufferedOutputStream? = null
                    try {
                        // A package context for the theme lets its resources be read. Its
                        // theme_wallpaper string names a drawable in the same package, and
                        // getIdentifier returns 0 for a missing name, so either lookup failing
                        // skips the copy.
                        val pkgContext = view.activity.createPackageContext(theme.packageName,
                                Context.CONTEXT_IGNORE_SECURITY)
                        val resources = pkgContext.resources
                        var resId: Int = resources.getIdentifier("theme_wallpaper",
                                "string", theme.packageName)
                        if (resId > 0) {
                            val image: String = resources.getString(resId)
                            resId = resources.getIdentifier(image, "drawable", theme.packageName)
                            if (resId > 0) {
                                inputStream = resources.openRawResource(resId)
                                fos = FileOutputStream(File(theme.imagePath))
                                bos = BufferedOutputStream(fos)
                                // The copy goes byte by byte: the first loop runs while
                                // available() reports at least 1024 bytes, and the second reads
                                // until -1, so the whole resource is written even when available()
                                // underestimates. For example, with 3000 bytes reported, the first
                                // loop copies until under 1024 remain and the second copies the
                                // rest.
                                while (inputStream!!.available() >= 1024) {
                                    bos.write(inputStream.read())
                                }
                                var i: Int
                                while (inputStream.read().also { i = it } != -1) {
                                    bos.write(i)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // A failure only affects this theme; forEach moves on to the next one.
                        e.printStackTrace()
                    } finally {
                        // bos is closed ahead of fos, because its buffered bytes must reach fos
                        // while fos is still open.
                        AppConfig.closeInputQuietly(inputStream)
                        AppConfig.closeQuietly(bos)
                        AppConfig.closeQuietly(fos)
                    }
                }
            }
            else -> (target as RippleView).invalidate()
        }
    }
}
