package com.lib.request

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.zip.ZipFile

/**
 * File helpers of the request layer: copying a response stream to disk, unpacking a downloaded
 * zip next to itself, reading an unpacked text file and removing the unpacked folder.
 */
class PrefUtils {

    companion object {

        /** The compose clock's style folder NAME, files/compose_widget/NAME. */
        fun getWidgetFile(context: Context, name: String?): File = getFileDir(context, "compose_widget", name)

        /** The widget SDK's style NAME of a widget kind, files/TYPE/NAME. */
        fun getWidgetFile(context: Context, type: String, name: String?): File = getFileDir(context, type, name)

        /** Where a widget kind's style stood as one file before styles had folders, files/TYPE. */
        fun getOldWidgetFile(context: Context, type: String): File = File(context.filesDir, type)

        /** Copies all of input to output and closes both. */
        fun writeStream(input: InputStream, output: OutputStream) {
            input.use { src -> output.use { dst -> src.copyTo(dst) } }
        }

        /**
         * Unpacks zip into a folder beside it named after it without the extension
         * ("res/12:00:00.zip" into "res/12:00:00/"). Throws when the file is no zip archive or an
         * entry would land outside that folder.
         */
        fun validateZip(zip: File) {
            val folder = File(zip.parentFile, zip.nameWithoutExtension)
            val base = folder.canonicalPath + File.separator
            ZipFile(zip).use { zf ->
                for (entry in zf.entries()) {
                    val target = File(folder, entry.name)
                    if (!target.canonicalPath.startsWith(base)) {
                        throw SecurityException("zip entry outside folder: " + entry.name)
                    }
                    if (entry.isDirectory) {
                        target.mkdirs()
                    } else {
                        target.parentFile?.mkdirs()
                        writeStream(zf.getInputStream(entry), FileOutputStream(target))
                    }
                }
            }
        }

        /** The whole file as UTF-8 text. */
        fun readFileText(file: File): String {
            return file.readText(Charsets.UTF_8)
        }

        /** Deletes folder with everything in it. */
        fun deleteDir(folder: File) {
            folder.deleteRecursively()
        }

        /**
         * The folder that a downloaded style of a widget kind is unpacked into, such as
         * files/compose_widget/NAME for the compose clock's style NAME.
         */
        fun getFileDir(context: Context, type: String, name: String?): File {
            return File(File(context.filesDir, type), name ?: "")
        }

        /** A style's files (layer_cfg.json, its images and fonts) are read from its folder. */
        fun getFile(context: Context, type: String, name: String?): File = getFileDir(context, type, name)

        /** The folder under res/ that preview zips are unpacked into. */
        const val sdcardPath2 = "preview"

        /** The last response saved under name, or "" when there is none. */
        fun getCache(context: Context, name: String): String {
            val file = File(File(context.filesDir, "request"), name)
            return if (file.exists()) readFileText(file) else ""
        }

        fun saveCache(context: Context?, name: String?, body: String) {
            val folder = File(context!!.filesDir, "request")
            folder.mkdirs()
            File(folder, name!!).writeText(body, Charsets.UTF_8)
        }

        /** The version saved with the response under name, 0 when there is none. */
        fun getVersion(context: Context, name: String): Int {
            return context.getSharedPreferences("request_version", Context.MODE_PRIVATE).getInt(name, 0)
        }

        fun saveVersion(context: Context?, version: Int, name: String?) {
            context!!.getSharedPreferences("request_version", Context.MODE_PRIVATE).edit().putInt(name, version).apply()
        }
    }
}
