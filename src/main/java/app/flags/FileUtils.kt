/*
 * File helpers that mirror directory trees, extract zip archives, write text and remember the
 * external cache path. copyMediaTree walks a DocumentFile tree through the content resolver, and
 * copyFileTree walks a plain File tree. Both recurse into directories, create missing parent
 * folders, and stream each file through a 256 KiB buffer. unzipTo extracts every non-directory
 * entry under a path and then deletes the archive. The cachePath field is shared state:
 * getCacheDirPath fills it once and returns it after that.
 */
package app.flags

import android.content.Context
import android.text.TextUtils
import androidx.documentfile.provider.DocumentFile
import app.settings.AppSettingsUtils
import app.wallpaper2.NotificationAccessUtils
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.zip.ZipFile

object FileUtils {

	var cachePath = ""

	/**
	 * Mirrors a document tree into a local folder. Unreadable nodes are skipped along with
	 * everything beneath them, and a copy failure on one file is only logged, so the walk
	 * continues.
	 */
	fun copyMediaTree(context: Context, old: DocumentFile, file: File) {
		if (!old.canRead()) return

		if (old.isDirectory) {
			if (!file.exists()) file.mkdirs()

			val `object` = old.listFiles()
			for (f in `object`) {
				val newFile = File(file, f.name)
				copyMediaTree(context, f, newFile)
			}
		} else {
			val name = old.name
			// This filter runs only on leaf documents, so a folder is still created even if it
			// holds no accepted files.
			if (!name!!.endsWith(".png")
				&& !name.endsWith(".jpg")
				&& !name.endsWith(".mp4")
				&& !name.endsWith(".xml")
				&& !name.endsWith(".zip")
				&& !name.endsWith(".txt")
			) {
				return  // 指定格式之外的檔案不要
			}

			// An existing destination is overwritten from the start, because FileOutputStream
			// truncates it.
			var ok = file.exists()
			if (!ok) {
				try {
					file.parentFile.mkdirs()
					ok = file.createNewFile()
				} catch (e: IOException) {
					e.printStackTrace()
					ok = true
				}
			}
			if (ok) {
				var input: InputStream? = null
				var output: OutputStream? = null
				try {
					input = context.contentResolver.openInputStream(old.uri)
					output = FileOutputStream(file)

					val buffer = ByteArray(1024 * 256)

					var more: Int
					// The loop ends on the first read that returns zero or less, which covers end
					// of stream (-1).
					while ((input!!.read(buffer).also { more = it }) > 0) {
						output.write(buffer, 0, more)
					}
					input.close()
					output.flush()
					output.close()
				} catch (e: Exception) {
					e.printStackTrace()
				} finally {
					runCatching { input?.close() }
					runCatching { output?.close() }
				}
			}
		}
	}

	/**
	 * Copies a plain file tree, recursing the same way as copyMediaTree, but without an extension
	 * filter.
	 */
	fun copyFileTree(old: File, file: File) {
		// Copying a file onto itself would truncate the source before it is read, so identical
		// absolute paths return at once.
		if (TextUtils.equals(file.absolutePath, old.absolutePath)) return

		if (old.isDirectory) {
			if (!file.exists()) file.mkdirs()

			val `object` = old.listFiles()
			// listFiles returns null when the directory cannot be listed, and in that case the
			// folder is left empty.
			if (`object` != null) {
				for (f in `object`) {
					val newFile = File(file, f.name)
					copyFileTree(f, newFile)
				}
			}
		} else {
			var ok = file.exists()
			if (!ok) {
				try {
					file.parentFile.mkdirs()
					ok = file.createNewFile()
				} catch (e: IOException) {
					e.printStackTrace()
					ok = true
				}
			}
			if (ok) {
				var input: InputStream? = null
				var output: OutputStream? = null
				try {
					input = FileInputStream(old)
					output = FileOutputStream(file)

					val buffer = ByteArray(1024 * 256)

					var more: Int
					while ((input.read(buffer).also { more = it }) > 0) {
						output.write(buffer, 0, more)
					}
					input.close()
					output.flush()
					output.close()
				} catch (e: Exception) {
					e.printStackTrace()
				} finally {
					runCatching { input?.close() }
					runCatching { output?.close() }
				}
			}
		}
	}

	/**
	 * If there is no context or no external cache directory, an empty string is stored. Because of
	 * the isNotEmpty check, the next call tries again instead of keeping the empty result.
	 */
	fun getCacheDirPath(context: Context?): String {
		if (cachePath.isNotEmpty()) return cachePath

		val dir = context?.externalCacheDir
		cachePath = dir?.absolutePath ?: ""
		return cachePath
	}

	/**
	 * Directory entries are skipped, and each file's parent folders are created on demand. The
	 * archive is deleted only when every entry has been written.
	 */
	fun unzipTo(target: File, path: String) {
		val unzipDir = File(path)
		if (!unzipDir.exists()) {
			unzipDir.mkdirs()
		}

		val file = ZipFile(target)
		val entries = file.entries()
		val buffer = ByteArray(1024)
		while (entries.hasMoreElements()) {
			val entry = entries.nextElement()
			if (entry.isDirectory) continue

			val entryFile = File(path, entry.getName())

			try {
				// If this check throws for any entry, extraction stops there. Entries already
				// written stay on disk, and the archive is not deleted.
				NotificationAccessUtils.validateZipEntry(entryFile, path)
			} catch (e: Exception) {
				e.printStackTrace()
				file.close()
				return
			}

			val f = File(unzipDir, entry.getName())
			if (!f.parentFile.exists()) {
				f.parentFile.mkdirs()
			}
			val os: OutputStream = BufferedOutputStream(FileOutputStream(f))
			val inputStream: InputStream = BufferedInputStream(file.getInputStream(entry))
			var readLen: Int
			while ((inputStream.read(buffer, 0, 1024).also { readLen = it }) != -1) {
				os.write(buffer, 0, readLen)
			}
			inputStream.close()
			os.close()
		}
		file.close()
		runCatching { target.delete() }
	}

	/**
	 * Errors while writing are swallowed. Only an IOException thrown by close in the finally block
	 * reaches the caller.
	 */
	@Throws(IOException::class)
	fun writeText(path: File, data: String) {
		var bw: BufferedWriter? = null
		try {
			bw = BufferedWriter(FileWriter(path))
			bw.write(data)
			bw.flush()
		} catch (e: Exception) {
			// write failures are ignored
		} finally {
			if (bw != null) {
				bw.close()
			}
		}
	}

	init {
		// Image loaders' service registrations (coil's fetcher and decoder suppliers), which R8 merged here;
		// that library is not in this build, so there is nothing to register.
	}
}
