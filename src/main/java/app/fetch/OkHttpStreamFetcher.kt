package app.fetch

import android.util.Log
import app.common.AppConfig
import com.bumptech.glide.f_2
import g1.d
import g1.e
import m1.t_2
import m9.c1_2
import m9.f0_2
import m9.l
import m9.q0
import m9.s0_2
import m9.t0_2
import m9.y0_2
import q9.j_2
import java.io.IOException
import java.io.InputStream

/**
 * Serves the URL's body as an InputStream. This object is also the call's callback: c receives a
 * response and f receives a failure.
 */
class OkHttpStreamFetcher(val client : q0, val url : t_2) : e<InputStream>, l {
    private val TAG = "OkHttpFetcher"
    var stream : c2.e? = null
    var responseBody : c1_2? = null
    var callback : d<in InputStream>? = null

    /**
     * Volatile so that cancel(), running on another thread, sees the call assigned in d().
     */
    @Volatile
    var call: j_2? = null

    override fun a(): Class<InputStream> {
        return InputStream::class.java
    }

    /**
     * Releases the stream and the body. An IOException from closing the stream is ignored, so the
     * body still gets closed.
     */
    override fun b() {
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

    override fun c(response : y0_2) {
        responseBody = response.g
        // Only a successful response is streamed. Otherwise the status code is passed to the
        // callback as an error.
        if (response.c()) {
            AppConfig.checkNotNull(responseBody, "Argument must not be null")
            val contentLength : Long = responseBody!!.contentLength()
            val contentStream = c2.e(responseBody!!.byteStream(), contentLength)
            stream = contentStream
            callback!!.f(contentStream)
        } else {
            callback!!.c(f1.c_2(response.c, null))
        }
    }

    override fun cancel() {
        // Copied to a local so that a concurrent change to `call` cannot slip in between the null
        // check and cancel().
        val local = call
        local?.cancel()
    }

    override fun d(priority: f_2, callback: d<in InputStream>) {
        val requestBuilder : s0_2 = s0_2(0)
        requestBuilder.f(url.d())
        // Every header of the URL is copied onto the request. A key or value that is not a String
        // makes the cast throw.
        val headers = url.b.b() as Map<*, *>
        for ((key, value) in headers.entries) {
            val k = key as String
            val v = value as String
            (requestBuilder.d as f0_2).a(k, v)
        }

        val request: t0_2 = requestBuilder.a()
        // Set before the call starts, so c and f find a callback when the response arrives.
        this.callback = callback
        call = j_2(client, request)
        call!!.d(this)
    }

    override fun e(): Int {
        return 2
    }

    override fun f(e: IOException) {
        Log.isLoggable(TAG, Log.DEBUG)
        callback!!.c(e)
    }
}
