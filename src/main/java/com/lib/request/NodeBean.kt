package com.lib.request

import androidx.annotation.Keep

/**
 * One node of a style list that Request fetches: its name, its preview's address and the kind's
 * own description in resources, read by Gson.
 */
@Keep
class NodeBean<T : Any> {
    var name: String = ""
    var preview: String = ""
    lateinit var resources: T
}
