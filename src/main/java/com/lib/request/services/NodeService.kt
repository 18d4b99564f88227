package com.lib.request.services

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * The request layer's server calls: a list by its full address, a list of one kind with the
 * version that is cached, and a file download.
 */
interface NodeService {
    @GET
    fun fetch(@Url url: String): Call<ResponseBody>

    @GET("{type}")
    fun fetchWithVersion(@Path(value = "type", encoded = true) type: String, @Query("ver") ver: String): Call<ResponseBody>

    @Streaming
    @GET
    fun download(@Url url: String): Call<ResponseBody>
}
