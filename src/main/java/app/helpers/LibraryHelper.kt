/*
 * Gathers small helpers for colour hues, Glide encoding and loading, java.util.logging-to-Android
 * logging, media retriever sources and native-library lookup. Most instance methods ignore kind;
 * only setRetrieverSource and toString branch on it. The two logging methods share
 * toAndroidLogPriority to map a Level to an Android log priority and write under the tag EventBus.
 * findNativeLibrary walks the base and split APKs and returns the matching zip entry together with
 * its still-open ZipFile.
 */
package app.helpers

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.util.Log

import color.Cam16Color
import com.android.billingclient.api.f0_2
import com.android.customization.model.color.LibraryLoadLogger
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bytes.BytesResource
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.RequestManagerTreeNode
import com.bumptech.glide.request.RequestOptions
import com.gn8.launcher.LauncherApplication
import okio.Path
import okio.Path.Companion.toPath

import java.io.Closeable
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.logging.Level
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

class LibraryHelper(@JvmField val kind: Int) {
    /**
     * Shifts the hue back by 50 degrees and wraps the result into the circle. For example, a hue
     * of 20 becomes -30, and -30 % 360 + 360 gives 330. A hue of 410 becomes 360, which wraps to
     * 0.
     */
    fun normalizeHue(color: Cam16Color): Double {
        var hue = color.hue - 50.0
        if (hue < 0.0) {
            val fullTurn = 360.0
            hue = hue % fullTurn + fullTurn
        } else if (hue >= 360.0) {
            hue %= 360.0
        }
        return hue
    }

    fun onStart() {
    }

    fun build(): RequestOptions {
        return RequestOptions()
    }

    fun newDigest(): Any {
        try {
            // SHA-256 is required on every Java platform, so the checked exception is wrapped as a
            // RuntimeException instead of being declared.
            return MessageDigest.getInstance("SHA-256")
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    fun logSimple(level: Level, message: String) {
        // Level.OFF suppresses the message; every other level is mapped and printed.
        if (level == Level.OFF) return
        Log.println(toAndroidLogPriority(level), "EventBus", message)
    }

    fun encode(resource: Resource<*>, options: Options): Resource<ByteArray> {
        // Copies the GIF's raw encoded data without moving the drawable's own buffer position.
        val buffer: ByteBuffer = (resource.get() as GifDrawable).buffer.asReadOnlyBuffer()
        class ArraySlice(val array: ByteArray, val offset: Int, val limit: Int)
        val slice: ArraySlice?
        if (!buffer.isReadOnly && buffer.hasArray()) {
            val array = buffer.array()
            val arrayOffset = buffer.arrayOffset()
            val limit = buffer.limit()
            slice = ArraySlice(array, arrayOffset, limit)
        } else {
            slice = null
        }
        val bytes: ByteArray
        var coversWholeArray: Boolean
        if (slice != null && slice.offset == 0) {
            val length = (slice.array as ByteArray).size
            val position = slice.limit
            coversWholeArray = if (position == length) true else false
        } else coversWholeArray = false
        if (coversWholeArray) {
            bytes = buffer.array()
        } else {
            // A fresh view keeps the copy's position change from touching the original buffer.
            val copySource = buffer.asReadOnlyBuffer()
            bytes = ByteArray(copySource.limit())
            copySource.position(0)
            copySource.get(bytes)
        }
        return BytesResource(bytes)
    }

    fun setRetrieverSource(retriever: MediaMetadataRetriever, source: Any) {
        // Kind 17 expects an AssetFileDescriptor and passes its offset and length, so only that
        // slice of the file is read. Any other kind expects a ParcelFileDescriptor and reads the
        // whole file.
        when (this.kind) {
            17 -> {
                val descriptor = source as AssetFileDescriptor
                retriever.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
                return
            }
            else -> {
                retriever.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
                return
            }
        }
    }

    fun newLoader(glide: Glide, lifecycle: Lifecycle, treeNode: RequestManagerTreeNode, context: Context): RequestManager {
        return RequestManager(glide, lifecycle, treeNode, context)
    }

    fun releaseBitmap(bitmap: Bitmap, pool: BitmapPool) {
    }

    fun logThrowable(level: Level, message: String, throwable: Throwable) {
        if (level == Level.OFF) return
        // Appends the full stack trace on a new line after the message.
        Log.println(toAndroidLogPriority(level), "EventBus", message + "\n" + Log.getStackTraceString(throwable))
    }

    override fun toString(): String {
        return when (this.kind) {
            // Kind 24 always prints this fixed text; other kinds use the default identity string.
            24 -> "|speed:null|pressure:null|distance:null|temperature:null"
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            // A null argument is allowed; IOException from close is swallowed, but other
            // exceptions propagate.
            if (closeable == null) {
                return
            }
            try {
                closeable.close()
            } catch (e: IOException) {
            }
        }

        // Searches the base and split APKs for lib/<abi>/<libraryName>.
        @JvmStatic
        fun findNativeLibrary(application: LauncherApplication, abis: Array<String>, libraryName: String, logger: LibraryLoadLogger): f0_2? {
            val apkPaths: Array<String>
            var zipFile: ZipFile? = null
            val applicationInfo: ApplicationInfo = application.applicationInfo
            val splitSourceDirs: Array<String>? = applicationInfo.splitSourceDirs
            // The base APK is always searched first, followed by the splits in their listed order.
            if (splitSourceDirs == null || splitSourceDirs.isEmpty()) {
                apkPaths = arrayOf(applicationInfo.sourceDir)
            } else {
                apkPaths = Array(splitSourceDirs.size + 1) { "" }
                apkPaths[0] = applicationInfo.sourceDir
                System.arraycopy(splitSourceDirs, 0, apkPaths, 1, splitSourceDirs.size)
            }
            val length = apkPaths.size
            for (i in 0 until length) {
                val apkPath = apkPaths[i]
                var openAttempt = 0
                while (true) {
                    val nextOpenAttempt = openAttempt + 1
                    // Each APK is opened at most five times. 1 is ZipFile.OPEN_READ. An APK that
                    // never opens is skipped.
                    if (openAttempt >= 5) {
                        break
                    }
                    try {
                        zipFile = ZipFile(File(apkPath), 1)
                        break
                    } catch (e: IOException) {
                        openAttempt = nextOpenAttempt
                    }
                }
                if (zipFile != null) {
                    var searchAttempt = 0
                    while (true) {
                        val nextSearchAttempt = searchAttempt + 1
                        if (searchAttempt >= 5) {
                            break
                        }
                        // ABIs are tried in the given order, so the first listed ABI wins within
                        // an APK, and an earlier APK wins over a later one. The entry path is
                        // built with File.separatorChar.
                        for (abi in abis) {
                            val entryPath = "lib" + File.separatorChar + abi + File.separatorChar + libraryName
                            LibraryLoadLogger.logFormat("Looking for %s in APK %s...", entryPath, apkPath)
                            val zipEntry: ZipEntry? = zipFile.getEntry(entryPath)
                            if (zipEntry != null) {
                                // The ZipFile stays open and goes to the caller together with the
                                // entry; it is closed here only when nothing matched.
                                val found = f0_2()
                                found.a = zipFile
                                found.b = zipEntry
                                return found
                            }
                        }
                        searchAttempt = nextSearchAttempt
                    }
                    try {
                        zipFile.close()
                    } catch (e: IOException) {
                    }
                    // Reset so the next APK starts without a handle and a failed open is not
                    // mistaken for success.
                    zipFile = null
                }
            }
            return null
        }

        @JvmStatic
        fun toSource(s: String, normalize: Boolean): Path {
            // Uses okio's conversion; when normalize is true, the path is normalized as it is
            // built.
            return s.toPath(normalize)
        }

        @JvmStatic
        fun toAndroidLogPriority(level: Level): Int {
            // The thresholds match java.util.logging: below FINE (500) maps to VERBOSE (2), below
            // INFO (800) to DEBUG (3), below WARNING (900) to INFO (4), below SEVERE (1000) to
            // WARN (5), and anything higher to ERROR (6).
            val intValue = level.intValue()
            if (intValue < 800) {
                if (intValue < 500) {
                    return 2
                }
                return 3
            }
            if (intValue < 900) {
                return 4
            }
            if (intValue < 1000) {
                return 5
            }
            return 6
        }
    }
}
