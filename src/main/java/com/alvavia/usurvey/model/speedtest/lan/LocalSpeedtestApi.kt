/*
 * Retrofit calls to a local device's speed test server: a ping, a download of a requested size and
 * a multipart upload. The leading slash makes each path resolve from the host root.
 */
package com.alvavia.usurvey.model.speedtest.lan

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

/**
 * HTTP speed test service of a local device.
 */
internal interface LocalSpeedtestApi {

    @GET("/ping")
    fun ping(): Single<Response<ResponseBody>>

    @GET("/download")
    @Streaming
    fun speedTestDownload(@Query("size") fileSizeBytes: Long): Observable<Response<ResponseBody>>

    @Multipart
    @POST("/upload")
    fun speedTestUpload(@Part bodyPart: MultipartBody.Part): Completable
}
