/*
 * Declares the endpoints of a single speed test server: a ping check, a streamed download and a
 * multipart upload. Ping and download are wrapped in Response, so callers can read the status code
 * and headers, not only the body.
 */
package com.alvavia.usurvey.model.speedtest.internet.server

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Streaming

internal interface UbntSpeedtestServerApi {

    companion object {
        const val HEADER_TOKEN = "x-test-token"
    }

    data class PingResponse(
            val pong: Boolean,
            val version: String
    )

    @GET("/ping")
    fun ping(): Single<Response<PingResponse>>

    @GET("/download")
    @Streaming
    fun speedTestDownload(
            @Query("size") size: Long
    ): Observable<Response<ResponseBody>>

    /**
     * Completable, since only the success or failure of the upload is reported.
     */
    @Multipart
    @POST("/upload")
    fun speedTestUpload(
            @Part uploadBody: MultipartBody.Part
    ): Completable

}
