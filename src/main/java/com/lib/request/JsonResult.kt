package com.lib.request

/**
 * A list response as Gson reads it: the nodes, and the version that the next request sends.
 */
class JsonResult<T : Any> {
    var version: String? = null
    var nodes: ArrayList<NodeBean<T>>? = null
}
