/*
 * Fetches a Glide image URL over OkHttp and gives Glide the body as an InputStream. loadData
 * builds a request from the URL and its headers, stores Glide's callback and enqueues the call
 * with this object as the OkHttp Callback. A 2xx response is wrapped in a ContentLengthInputStream
 * and passed to onDataReady. Any other status, or an IOException in onFailure, goes to
 * onLoadFailed. loadData must run before either callback, because both dereference the stored
 * callback with !!.
 */
package app.fetch

import android.util.Log
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.util.ContentLengthInputStream
import com.bumptech.glide.util.Preconditions
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException
import java.io.InputStream

/**
 * Serves the URL's body as an InputStream. This object is also the call's callback: onResponse
 * receives a response and onFailure a failure.
 */
class OkHttpStreamFetcher(val client : OkHttpClient, val url : GlideUrl) : DataFetcher<InputStream>, Callback {
    private val TAG = "OkHttpFetcher"
    var stream : InputStream? = null
    var responseBody : ResponseBody? = null
    var callback : DataFetcher.DataCallback<in InputStream>? = null

    /**
     * Volatile so that cancel(), running on another thread, sees the call assigned in loadData().
     */
    @Volatile
    var call: Call? = null

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    /**
     * Closes the wrapped stream first, swallowing its IOException, then the response body, and
     * drops Glide's callback; fields still null after a failed or unfinished load are skipped.
     */
    override fun cleanup() {
        try {
            if ((stream != null)) {
                stream!!.close()
            }
        } catch (e : IOException) {
            // Ignored
        }

        if (responseBody != null) {
            responseBody!!.close()
        }
        callback = null
    }

    override fun onResponse(call : Call, response : Response) {
        responseBody = response.body
        if (response.isSuccessful) {
            Preconditions.checkNotNull(responseBody, "Argument must not be null")
            // contentLength is -1 when the server sends no length; the stream is stored before
            // onDataReady so that cleanup can close it.
            val contentLength : Long = responseBody!!.contentLength()
            val contentStream = ContentLengthInputStream.obtain(responseBody!!.byteStream(), contentLength)
            stream = contentStream
            callback!!.onDataReady(contentStream)
        } else {
            // Any non-2xx status, such as 404, is reported as an HttpException carrying the
            // response message and code.
            callback!!.onLoadFailed(HttpException(response.message, response.code))
        }
    }

    override fun cancel() {
        // The field is read once into a local so the null check and the cancel act on the same
        // call; before loadData it is null and nothing happens.
        val local = call
        local?.cancel()
    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        val requestBuilder : Request.Builder = Request.Builder()
        requestBuilder.url(url.toStringUrl())
        val headers = url.headers as Map<*, *>
        for ((key, value) in headers.entries) {
            val k = key as String
            val v = value as String
            requestBuilder.addHeader(k, v)
        }

        val request: Request = requestBuilder.build()
        // Set before the call starts, so onResponse and onFailure find a callback when the
        // response arrives.
        this.callback = callback
        call = client.newCall(request)
        call!!.enqueue(this)
    }

    override fun getDataSource(): DataSource {
        return DataSource.REMOTE
    }

    override fun onFailure(call : Call, e: IOException) {
        Log.isLoggable(TAG, Log.DEBUG)
        callback!!.onLoadFailed(e)
    }
}
