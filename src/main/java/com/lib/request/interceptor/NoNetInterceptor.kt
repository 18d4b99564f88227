/*
 * Lets OkHttp calls fall back to the cache when the device has no connected network. In that case
 * the request is forced to be served from cache and the response's caching headers are rewritten;
 * connected calls go through unchanged.
 */
package com.lib.request.interceptor

import android.content.Context
import android.net.ConnectivityManager
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

open class NoNetInterceptor : Interceptor {

    lateinit var context: Context

    override fun intercept(realChain: Interceptor.Chain): Response {
        val chain = realChain
        val request = chain.request()

        // A missing service or no active network counts as not connected, so isNoNet is false and
        // the cache branch runs.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val isNoNet = manager?.activeNetworkInfo?.isConnected ?: false

        if (!isNoNet) {
            val build = request.newBuilder()
            val cache = CacheControl.FORCE_CACHE.toString()

            if (cache.isEmpty()) build.removeHeader("Cache-Control")
            else build.header("Cache-Control", cache)

            val newResponse = chain.proceed(build.build())
            val result = newResponse.newBuilder()

            val headers = result

            // max-stale=2592000 seconds is 30 days.
            headers.header("Cache-Control", "public, only-if-cached, max-stale=2592000")
            result.removeHeader("Pragma")

            return result.build()
        }

        return chain.proceed(request)
    }
}
