package com.lib.request.interceptor

import android.content.Context
import android.net.ConnectivityManager
import m9.f0_2
import m9.i_2
import m9.j0_2
import m9.k0_2
import m9.y0_2
import network.transport.f_2
import s.a_2

open class NoNetInterceptor : k0_2 {

    lateinit var context: Context

    /**
     * isNoNet is true when the active network is connected; a missing manager or no active network
     * gives false.
     */
    override fun intercept(realChain: j0_2): y0_2 {
        val chain = realChain as f_2
        val request = chain.e

        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val isNoNet = manager?.activeNetworkInfo?.isConnected ?: false

        // Only offline requests are rewritten; online requests pass through unchanged.
        if (!isNoNet) {
            val build = request.a()
            val cache = i_2.n.toString()

            if (cache.isEmpty()) (build.d as f0_2).i("Cache-Control")
            else build.c("Cache-Control", cache)

            val newResponse = chain.b(build.a())
            val result = newResponse.d()

            val headers = result.f

            a_2.c("Cache-Control")
            // max-stale=2592000 seconds is 30 days, so offline responses may be served from a
            // cache entry up to a month stale.
            a_2.d("public, only-if-cached, max-stale=2592000", "Cache-Control")

            headers.i("Cache-Control")
            headers.c("Cache-Control", "public, only-if-cached, max-stale=2592000")
            result.f.i("Pragma")

            return result.a()
        }

        return chain.b(request)
    }
}
