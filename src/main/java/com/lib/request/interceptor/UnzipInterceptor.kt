/*
 * Unpacks responses whose Za-Res-Type header is zip. The whole body is written to a uniquely named
 * zip under the external files res folder. The first entry's text, read from a folder with the
 * same name, becomes the new body, and both the zip and the folder are removed. Other responses
 * pass through as they are.
 */
package com.lib.request.interceptor

import android.content.Context
import com.lib.request.PrefUtils
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.text.DateFormat
import java.util.UUID
import java.util.zip.ZipFile
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class UnzipInterceptor : Interceptor {

    lateinit var context: Context

    override fun intercept(realChain: Interceptor.Chain): Response {
        val chain = realChain
        val response1 = chain.proceed(chain.request())

        response1.body?.let {
            if (response1.headers["Za-Res-Type"] == "zip") {
                val source = it.source()
                // Buffers the entire body so readByteArray returns all of it, not just what has
                // arrived so far.
                source.request(Long.MAX_VALUE)

                val buffer = source.readByteArray()
                val `in`: InputStream = ByteArrayInputStream(buffer)

                var responseText = ""

                val externalFilesDir = context.getExternalFilesDir(null)
                // The name joins the time of day with a random id, so each response gets its own
                // file; any existing one is deleted first.
                val datetime = DateFormat.getTimeInstance().format(System.currentTimeMillis()) +
                    "-" + UUID.randomUUID().toString()

                val file = File(
                    File(externalFilesDir, "res"),
                    "$datetime.zip"
                )

                if (file.exists()) file.delete()

                file.parentFile?.mkdirs()

                file.createNewFile()

                try {
                    val out: OutputStream = FileOutputStream(file)
                    PrefUtils.writeStream(`in`, out)
                    PrefUtils.validateZip(file)

                    ZipFile(file).use { zf ->
                    if (zf.entries().hasMoreElements()) {
                        // Only the first entry is used; an archive with no entries leaves
                        // responseText empty.
                        val name = zf.entries().nextElement().name

                        val path = externalFilesDir!!.path + "/res/$datetime"
                        val folder = File(path)
                        val entryFile = File(folder, name)
                        // Entry names such as ../x resolve outside the folder and are skipped,
                        // leaving an empty body.
                        if (isInsideFolder(folder, entryFile)) {
                            val json = PrefUtils.readFileText(entryFile)
                            responseText = String(
                                json.toByteArray(Charsets.UTF_8),
                                Charsets.UTF_8
                            )
                        }

                        PrefUtils.deleteDir(folder)
                    }
                    }

                    runCatching { file.delete() }
                } catch (e: Exception) {
                    // Any Exception is swallowed after removing the zip, so the caller still gets
                    // a response, with an empty body or whatever text was read.
                    runCatching { file.delete() }
                } catch (t: Throwable) {
                    runCatching { file.delete() }
                    // Errors that are not Exceptions propagate after the same cleanup.
                    throw t
                }

                val builder = response1.newBuilder()
                // Keeps the original content type and headers; only the body is replaced.
                builder.body(responseText.toResponseBody(it.contentType()))
                return builder.build()
            }
        }

        return response1
    }

    /**
     * Compares canonical paths, so . and .. and links are resolved first. The separator suffix
     * stops a sibling like res/abc2 from passing for res/abc, and the folder itself does not count
     * as inside.
     */
    private fun isInsideFolder(folder: File, target: File): Boolean {
        val base = folder.canonicalPath
        val path = target.canonicalPath
        return path.startsWith(base + File.separator)
    }
}
