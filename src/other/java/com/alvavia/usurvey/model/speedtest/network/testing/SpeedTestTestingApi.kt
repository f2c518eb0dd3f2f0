/*
 * Retrofit declarations for the three endpoints of the testing server. The download call asks for
 * a given number of bytes as a query parameter, and the upload call posts one multipart part and
 * gets back a size.
 */
package com.alvavia.usurvey.model.speedtest.network.testing

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Streaming

interface SpeedTestTestingApi {

    @GET("/ping")
    fun ping(): Observable<SpeedTestPingResponse>

    /**
     * Streaming hands over the body without buffering it all in memory, so the caller can count
     * bytes as they arrive.
     */
    @Streaming
    @GET("/download")
    fun speedTestDownload(@Query("size") size: Long): Observable<Response<ResponseBody>>

    @Multipart
    @POST("/upload")
    fun speedTestUpload(@Part uploadBody: MultipartBody.Part): Observable<SpeedTestUploadResponse>

}
