/*
 * Fetches JSON catalogues and resource files through Retrofit and OkHttp, and shows locally stored
 * preview images on views. requestData and requestColorIconPack first replay the body cached by
 * PrefUtils, then request again with the stored version number; a usable reply goes to the
 * callback and is saved with its version for the next call. setPreview and loadLocalBitmap map a
 * zip URL to a folder under the external files "res"/PrefUtils.sdcardPath2 directory and look
 * there for an image by name. When setPreview finds none, it queues a SaveResponseTask download,
 * and views waiting on the same URL share it through previewRequests; downloadResource shares
 * downloads per URL through downloadRequests. Every request builds a new client with buildClient
 * and buildRetrofit.
 */
package com.lib.request

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.window.embedding.f_2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.caverock.androidsvg.SVG
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lib.request.interceptor.DecryptInterceptor
import com.lib.request.interceptor.NetInterceptor
import com.lib.request.interceptor.NoNetInterceptor
import com.lib.request.interceptor.UnzipInterceptor
import com.lib.request.services.NodeService
import com.lib.request.util.ThreadPoolUtils
import iconpack.IconPackJsonCallback
import java.io.File
import java.io.FileInputStream
import java.io.FilenameFilter
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import launcher.launcher.note.R
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import task.SaveResponseTask

/**
 * Holds no instance state; all members live in the companion object and are called statically.
 */
class Request {

    /**
     * Listener for a file download; onProgress receives the current and total counts as Long
     * values.
     */
    interface DownloadCallback {
        fun onSuc()
        fun onProgress(cur: Long, total: Long)
        fun onError()
    }

    /**
     * Receiver for catalogue requests: onResult gets nodes parsed from the cached copy, onUpgrade
     * gets nodes from a fresh reply, onRawResponse gets a fresh body that has no nodes list, and
     * onError gets failures.
     */
    interface Callback<T : Any> {
        fun onError(err: Throwable?)
        fun onResult(nodes: ArrayList<NodeBean<T>>)
        fun onUpgrade(nodes: ArrayList<NodeBean<T>>)
        fun onRawResponse(response: String?)
    }

    companion object {

        /**
         * Base URL handed to Retrofit by downloadResource and downloadWallpaperZip.
         */
        private const val DOMAIN_RES5 = "https://res-files.example/"
        /** The colour icon pack catalogue's server; a run names it with the system property "color.iconpack.server". */
        @JvmField
        var DOMAIN_COLOR_ICON_PACK: String = System.getProperty("color.iconpack.server", "https://res.example/color-iconpack/")

        /**
         * Maps a zip URL to weak references to the views waiting for its preview. The first
         * setPreview call for a URL creates the entry and starts the download; later calls only
         * append. Weak references let a waiting view be garbage collected. setPreview reads and
         * writes it only inside synchronized(previewRequests).
         */
        val previewRequests = HashMap<String, ArrayList<WeakReference<View>>>()
        /**
         * Maps a download URL to the callbacks waiting on it. While an entry exists,
         * downloadResource starts no second download for that URL; the failure paths remove the
         * entry so a later call can try again.
         */
        val downloadRequests = HashMap<String, ArrayList<DownloadCallback>>()

        interface OnPreviewDownloadListener

        /**
         * Returns the unpacked image called name for urlZip, or null when urlZip is empty or the
         * text "null", or when no file matches. It uses the same folder rule as setPreview, so
         * both must match the place where downloads are unpacked.
         */
        fun loadLocalBitmap(
            context: Context, name: String, urlZip: String
        ): Bitmap? {
            var file: File? = null
            if (urlZip.isNotEmpty() && urlZip != "null") {
                val dir = context.getExternalFilesDir(null)
                val resDir = File(dir, "res")
                var endIndex = urlZip.lastIndexOf("?")
                if (endIndex == -1) {
                    endIndex = urlZip.length
                }
                // Takes the last path segment up to any query. For example,
                // ".../theme.zip?v1234567890" gives "theme.zip", which becomes "theme" on the next
                // line, and then "themev123456" after the query part is appended.
                var pathName = urlZip.substring(urlZip.lastIndexOf("/") + 1, endIndex)
                pathName = pathName.replace(Regex(".zip"), "")
                if (endIndex < urlZip.length) {
                    val secondPartStart = endIndex + 1
                    // Appends at most 7 characters after "?", clamped to the end of the URL, so
                    // "?v12" adds only "v12".
                    val secondPartEnd = if (endIndex + 1 + 7 > urlZip.length) urlZip.length
                    else endIndex + 1 + 7
                    pathName = pathName + urlZip.subSequence(secondPartStart, secondPartEnd)
                }
                val resFile = File(resDir, PrefUtils.sdcardPath2)
                val resSub = File(resFile, pathName)
                // Extensions are tried in the order .png, .9.png, .jpg, .jpeg, .svg, and the first
                // file that exists wins.
                file = File(resSub, "$name.png")
                if (!file.exists()) {
                    file = File(resSub, "$name.9.png")
                }
                if (!file.exists()) {
                    file = File(resSub, "$name.jpg")
                }
                if (!file.exists()) {
                    file = File(resSub, "$name.jpeg")
                }
                if (!file.exists()) {
                    file = File(resSub, "$name.svg")
                }
                if (!file.exists()) {
                    file = null
                }
            }

            if (file == null) {
                return null
            }

            // An SVG has no pixel size of its own, so it is rendered into an ARGB_8888 bitmap at
            // its document size, using 400 for a width or height that is not positive.
            if (file.name.endsWith("svg")) {
                // use closes the stream even when parsing throws; a parse error still reaches the
                // caller.
                val svg = FileInputStream(file).use { SVG.getFromInputStream(it) }
                val width = if (svg.documentWidth > 0) svg.documentWidth else 400
                val height = if (svg.documentHeight > 0) svg.documentHeight else 400
                val bmp = Bitmap.createBitmap(
                    width.toInt(), height.toInt(), Bitmap.Config.ARGB_8888
                )
                svg.renderToCanvas(Canvas(bmp))
                return bmp
            } else {
                // BitmapFactory.decodeStream returns null for data it cannot decode, so null can
                // come from here too.
                return FileInputStream(file).use { BitmapFactory.decodeStream(it) }
            }
        }

        /**
         * Builds a new client on every call. It has a 10 MB disk cache in cacheDir/request_cache,
         * 30 s connect and read timeouts, and a 300 s write timeout. Application interceptors run
         * in the order they are added: NoNetInterceptor, UnzipInterceptor, then
         * DecryptInterceptor.
         */
        private fun buildClient(context: Context): OkHttpClient {
            val cacheFile = File(context.cacheDir, "request_cache")
            val cache = Cache(cacheFile, 10L * 1024 * 1024)
            val originHttpClient = OkHttpClient()
            val builder = originHttpClient.newBuilder()
            val interceptors = builder.interceptors()
            val netInterceptors = builder.networkInterceptors()

            builder.cache(cache)
            builder.connectTimeout(30000L, TimeUnit.MILLISECONDS)
            builder.writeTimeout(300000L, TimeUnit.MILLISECONDS)
            builder.readTimeout(30000L, TimeUnit.MILLISECONDS)
            // 添加网络拦截器，接口有返回才会回调
            val netInterceptor = NetInterceptor()
            // Passes the application context so the interceptors never hold on to an Activity.
            netInterceptor.context = context.applicationContext
            netInterceptors.add(netInterceptor)
            // 添加应用拦截器，接口有没有返回都会回调
            val noNetInterceptor = NoNetInterceptor()
            noNetInterceptor.context = context.applicationContext
            interceptors.add(noNetInterceptor)
            val unzipInterceptor = UnzipInterceptor()
            unzipInterceptor.context = context.applicationContext
            interceptors.add(unzipInterceptor)
            interceptors.add(DecryptInterceptor())

            return builder.build()
        }

        /**
         * Retrofit rejects a base URL that does not end in "/", so one is appended; for example,
         * "host/api" becomes "host/api/".
         */
        private fun buildRetrofit(httpClient: OkHttpClient, url: String): Retrofit {
            var url = url
            if (!url.endsWith("/")) {
                url += "/"
            }
            val builder = Retrofit.Builder()
            val finalBaseUrl = url
            builder.client(httpClient)
                .baseUrl(finalBaseUrl)
                .addConverterFactory(GsonConverterFactory.create(Gson()))
            return builder.build()
        }

        /**
         * Callback for a plain JSON string reply, with no parsing into nodes.
         */
        interface NewCallback {
            fun onSuccess(jsonResponse: String)
            fun onFailure()
        }

        private class ReqDataDisRect3 : retrofit2.Callback<ResponseBody> {
            /**
             * Parses the reply as JsonResult<Any> with no context, folder or callback.
             */
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val type = TypeToken.getParameterized(
                    JsonResult::class.java, Any::class.java
                ).type
                parseResponse<Any>(null, null, response, null, type)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                throw NullPointerException()
            }

        }

        /**
         * Loads a node list for reqName. Cached nodes are delivered synchronously through onResult
         * before the network call, and the fresh reply arrives later through parseResponse. The
         * request sends the stored version, so the reply can be empty or "[]" when nothing
         * changed; that case produces no further callback.
         */
        fun <T : Any> requestData(
            context: Context,
            url: String,
            reqName: String,
            type: String,
            callback: Callback<T>,
            beanType: Type
        ) {
            val baseUrl = url
            val httpClient = buildClient(context)
            val retrofit = buildRetrofit(httpClient, baseUrl)
            val cache = PrefUtils.getCache(context, reqName)
            var ver: Int
            // T is erased at runtime, so the JsonResult<beanType> type is built explicitly for
            // Gson.
            val resultType = TypeToken.getParameterized(
                JsonResult::class.java, beanType
            ).type
            ver = PrefUtils.getVersion(context, reqName)
            if (cache.isNotEmpty()) {
                // cached data that can't be parsed is ignored, the request still goes out
                runCatching {
                    val nodes = Gson().fromJson<JsonResult<T>>(cache, resultType).nodes
                    if (nodes != null) {
                        callback.onResult(nodes)
                    }
                }.onFailure {
                }
            } else {
                // With no cached data, the stored version is not used; sending 0 asks for the full
                // data set.
                ver = 0
            }
            val service = retrofit.create(NodeService::class.java)
            // An empty type fetches baseUrl itself; otherwise the request goes through
            // fetchWithVersion with type and the version as text.
            if (type.isEmpty()) {
                service.fetch(baseUrl).enqueue(object : retrofit2.Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        parseResponse(context, reqName, response, callback, resultType)
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        callback.onError(t)
                    }
                })
            } else {
                service.fetchWithVersion(type, ver.toString()).enqueue(object : retrofit2.Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        val url = call.request().url
                        parseResponse(context, reqName, response, callback, resultType)
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        callback.onError(t)
                    }
                })
            }
        }

        /**
         * Shared reply handler. An empty body or "[]" returns with no callback at all. Otherwise
         * the body is parsed into JsonResult: nodes go to onUpgrade, and a reply without nodes
         * goes to onRawResponse as the raw string. The body and its version are saved only after
         * the callback returns. Any exception, whether from parsing, the callback or saving, is
         * reported through onError.
         */
        private fun <T : Any> parseResponse(
            context: Context?,
            folder: String?,
            response: Response<ResponseBody>,
            callback: Callback<T>?,
            clazz: Type
        ) {
            val responseBody = response.body()
            if (responseBody != null) {
                // string() consumes the stream, so the body can be read only once; body is reused
                // below.
                val body = responseBody.string()
                if (body.isEmpty() || body == "[]") {
                    return
                }
                runCatching {
                    val json = JSONObject(body)
                    json.toString(2)
                }.onFailure {
                }

                runCatching {
                    val jsonResult = Gson().fromJson<JsonResult<T>>(body, clazz)
                    val nodes = jsonResult.nodes
                    if (nodes != null) {
                        callback!!.onUpgrade(nodes)
                    } else {
                        callback!!.onRawResponse(body)
                    }
                    // Saving happens after the callback, so a throw inside the callback skips the
                    // save and the next call resends the old version.
                    PrefUtils.saveCache(context, folder, body)
                    val ver = jsonResult.version
                    if (ver != null) {
                        PrefUtils.saveVersion(context, ver.toInt(), folder)
                    }
                }.onFailure { err ->
                    callback!!.onError(err)
                }
            } else {
                callback!!.onError(Throwable("response is null"))
            }
        }

        /**
         * Clears the view's image, then shows the unpacked preview file for name if one exists. If
         * none exists, it deletes other versions of the same zip and queues one download per URL;
         * views that arrive while that download runs only register in previewRequests. The image
         * goes into an ImageView's image, a TextView's top compound drawable, or else the view's
         * background.
         */
        fun setPreview(context: Context, view: View, name: String, urlZip: String) {
            if (urlZip.isEmpty() || urlZip == "null") {
                if (view is ImageView) {
                    view.setImageDrawable(null)
                } else if (view is TextView) {
                    view.compoundDrawables[1] = null
                    // Replaces only the top drawable and keeps the left, right and bottom ones.
                    view.setCompoundDrawablesWithIntrinsicBounds(
                        view.compoundDrawables[0],
                        null,
                        view.compoundDrawables[2],
                        view.compoundDrawables[3]
                    )
                } else {
                    view.setBackgroundDrawable(null)
                }
            } else {
                val dir = context.getExternalFilesDir(null)
                val resDir = File(dir, "res")
                var endIndex = urlZip.lastIndexOf("?")
                if (endIndex == -1) {
                    endIndex = urlZip.length
                }
                var pathName = urlZip.substring(urlZip.lastIndexOf("/") + 1, endIndex)
                pathName = pathName.replace(Regex(".zip"), "")
                // Keeps the name without the query suffix so that other versions of the same zip
                // can be matched below.
                val zipName = pathName
                if (endIndex < urlZip.length) {
                    val secondPartStart = endIndex + 1
                    val secondPartEnd = if (endIndex + 1 + 7 > urlZip.length) urlZip.length
                    else endIndex + 1 + 7
                    pathName = pathName + urlZip.subSequence(secondPartStart, secondPartEnd)
                }
                val resFile = File(resDir, PrefUtils.sdcardPath2)
                val resSub = File(resFile, pathName)
                var previewFile = File(resSub, "$name.png")
                previewFile.path
                if (!previewFile.exists()) {
                    previewFile = File(resSub, "$name.9.png")
                    if (!previewFile.exists()) {
                        previewFile = File(resSub, "$name.jpg")
                        if (!previewFile.exists()) {
                            previewFile = File(resSub, "$name.jpeg")
                            if (!previewFile.exists()) {
                                previewFile = File(resSub, "$name.svg")
                            }
                        }
                    }
                }

                if (previewFile.exists()) {
                    // Clears the tags that mark the view as waiting for a download before the
                    // local file is shown.
                    view.setTag(R.id.preview_tag_id, null)
                    view.setTag(R.id.preview_tag_file_path, null)
                    setLocalPreview(context, view, previewFile)
                } else {
                    // remove older versions of the same resource
                    val files = File(resDir, PrefUtils.sdcardPath2).listFiles { _, name ->
                        if (name != null) {
                            // With zipName "theme" and pathName "themev123456", this deletes
                            // "themev111" but keeps the current folder.
                            name.startsWith(zipName + "v") && name != pathName
                        } else {
                            false
                        }
                    }
                    if (files != null) {
                        for (file in files) {
                            PrefUtils.deleteDir(file)
                        }
                    }
                    if (view is ImageView) {
                        view.setImageDrawable(null)
                    } else if (view is TextView) {
                        view.compoundDrawables[1] = null
                        view.setCompoundDrawablesWithIntrinsicBounds(
                            view.compoundDrawables[0],
                            null,
                            view.compoundDrawables[2],
                            view.compoundDrawables[3]
                        )
                    } else {
                        ViewCompat.setBackground(view, null)
                    }

                    var needDown: Boolean
                    // Check and insert happen under one lock, so two concurrent calls for the same
                    // URL start only one download.
                    synchronized(previewRequests) {
                        if (previewRequests.containsKey(urlZip)) {
                            val list: ArrayList<WeakReference<View>>? = previewRequests[urlZip]
                            // The tags record which URL and target file this view waits for.
                            view.setTag(R.id.preview_tag_id, urlZip)
                            view.setTag(R.id.preview_tag_file_path, previewFile.path)
                            list!!.add(WeakReference<View>(view))
                            needDown = false
                        } else {
                            val list = java.util.ArrayList<WeakReference<View>>()
                            view.setTag(R.id.preview_tag_id, urlZip)
                            view.setTag(R.id.preview_tag_file_path, previewFile.path)
                            list.add(WeakReference<View>(view))
                            previewRequests[urlZip] = list
                            needDown = true
                        }
                    }

                    if (needDown) {
                        var zipFolder = File(dir, "res")
                        zipFolder = File(zipFolder, PrefUtils.sdcardPath2)
                        zipFolder = File(zipFolder, pathName)
                        // Unpacks into the same folder that the lookup above searches.
                        val task = SaveResponseTask(urlZip, 7, zipFolder, context)
                        ThreadPoolUtils.executor.execute(task)
                    }
                }
            }

        }

        /**
         * Filename filter that accepts names starting with "nullv" and rejects null names.
         */
        private class SetPreview5 : FilenameFilter {
            override fun accept(dir2: File?, name: String?): Boolean {
                if (name != null) {
                    return name.startsWith("nullv")
                }
                return false
            }

        }

        /**
         * Loads the file with Glide into a custom view target. When the drawable is ready, f_2(10,
         * view, drawable) is posted to the view's message queue; load failures and cleared
         * resources are ignored.
         */
        fun setLocalPreview(context: Context, imageView: View, accor: File) {
            accor.toString()
            val target = object : CustomViewTarget<View, Drawable>(imageView) {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    imageView.post(f_2(10, imageView, resource))
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {}

                override fun onResourceCleared(placeholder: Drawable?) {}
            }
            val glide = Glide.with(context).load(accor)
            val requestBuilder =
                glide.placeholder(null)
            requestBuilder.into(target)
        }

        /**
         * Follows the same cache and version pattern as requestData under the key
         * "color_iconpack.json", but passes raw strings to onSuccess. An exception thrown by
         * onSuccess on the cached copy is ignored. On a fresh reply the body is saved before
         * onSuccess, and a failure in either call produces onFailure; an empty or "[]" body
         * produces no callback.
         */
        fun requestColorIconPack(context: Context, accor: String, callback: IconPackJsonCallback) {
            val httpClient = buildClient(context)
            val retrofit = buildRetrofit(httpClient, DOMAIN_COLOR_ICON_PACK)
            val cache = PrefUtils.getCache(context, "color_iconpack.json")
            var ver: Int
            ver = PrefUtils.getVersion(context, "color_iconpack.json")
            if (cache.isNotEmpty()) {
                runCatching {
                    callback.onSuccess(cache)
                }.onFailure {
                }
            } else {
                // With no cached data, version 0 asks for the full catalogue.
                ver = 0
            }

            val service = retrofit.create(NodeService::class.java)
            service.fetchWithVersion(accor, ver.toString()).enqueue(object : retrofit2.Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    val url = call.request().url
                    val responseBody = response.body()
                    if (responseBody != null) {
                        val body = responseBody.string()
                        if (body.isEmpty() || body == "[]") {
                            return
                        }
                        runCatching {
                            val json = JSONObject(body)
                            json.toString(2)
                        }.onFailure {
                        }

                        runCatching {
                            PrefUtils.saveCache(context, "color_iconpack.json", body)
                            callback.onSuccess(body)
                        }.onFailure {
                            callback.onFailure()
                        }
                    } else {
                        callback.onFailure()
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    callback.onFailure()
                }
            })
        }

        /**
         * Downloads url into file once and shares the transfer among concurrent callers. An empty
         * url returns without any callback. A file that already exists and is not empty produces
         * onSuc at once with no network call.
         */
        fun downloadResource(
            context: Context, url: String, file: File, callback: DownloadCallback
        ) {
            if (url.isEmpty()) {
                return
            }
            // A zero-length file counts as missing and is downloaded again.
            if (file.exists() && file.length() > 0L) {
                callback.onSuc()
                return
            }
            val httpClient = buildClient(context)
            val retrofit = buildRetrofit(httpClient, DOMAIN_RES5)
            val service = retrofit.create(NodeService::class.java)

            // Only the first caller for a URL creates the callback list and enqueues the request;
            // the transfer to file is handed to SaveResponseTask on the thread pool.
            if (!downloadRequests.containsKey(url)) {
                val callbacks = ArrayList<DownloadCallback>()
                downloadRequests[url] = callbacks
                service.download(url).enqueue(object : retrofit2.Callback<ResponseBody> {
                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>
                    ) {
                        if (response.body() != null) {
                            val unzip = SaveResponseTask(file, response, callbacks, url, callback, 1)
                            ThreadPoolUtils.executor.execute(unzip)
                        } else {
                            // The entry is removed before callbacks run, so a callback that
                            // retries starts a new download.
                            downloadRequests.remove(url)
                            for (cb in callbacks) {
                                cb.onError()
                            }
                        }
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        downloadRequests.remove(url)
                        for (cb in callbacks) {
                            cb.onError()
                        }
                    }
                })
            }
            // Runs for the first caller as well, after the request is queued, so every caller ends
            // up in the shared list.
            downloadRequests[url]?.add(callback)
        }

        /**
         * Downloads url into targetFile with no sharing between calls. An existing targetFile is
         * deleted first, so the file is always fetched again. Only the given callback is notified.
         */
        fun downloadWallpaperZip(
            context: Context, url: String, targetFile: File, callback: DownloadCallback
        ) {
            val httpClient = buildClient(context)
            val retrofit = buildRetrofit(httpClient, DOMAIN_RES5)
            val service = retrofit.create(NodeService::class.java)
            val callbacks = ArrayList<DownloadCallback>()
            if (targetFile.exists()) {
                targetFile.delete()
            }
            callbacks.add(callback)
            service.download(url).enqueue(object : retrofit2.Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    if (response.body() != null) {
                        val unzip =
                            SaveResponseTask(targetFile, response, callbacks, callback, 2)
                        ThreadPoolUtils.executor.execute(unzip)
                    } else {
                        for (cb in callbacks) {
                            cb.onError()
                        }
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    for (cb in callbacks) {
                        cb.onError()
                    }
                }
            })
        }
    }
}
