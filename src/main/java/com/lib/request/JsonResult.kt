package com.lib.request

/**
 * A list response as Gson reads it: the nodes, and the version that the next request sends.
 */
class JsonResult<T> {
    var version: String? = null
    var nodes: ArrayList<T>? = null
}
