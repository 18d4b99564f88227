package com.lib.request.util

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The worker threads that save downloads and unpack preview zips.
 */
object ThreadPoolUtils {
    @JvmField
    val executor: ExecutorService = Executors.newCachedThreadPool()
}
