/*
 * Retrofit endpoints of the speed test server: a ping, a download sized by a query value, and a
 * multipart upload. @Streaming lets the download body be read as it arrives instead of being
 * buffered whole.
 */
package com.alvavia.usurvey.model.speedtest.network.server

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

interface SpeedtestServerApi {

  @GET("/ping")
  fun ping(): Single<SpeedTestPingResponse>

  @GET("/download")
  @Streaming
  fun speedTestDownload(
    @Query("size")
    sizeParam: Long
  ): Observable<Response<ResponseBody>>

  @POST("/upload")
  @Multipart
  fun speedTestUpload(
    @Part uploadBody: MultipartBody.Part
  ): Observable<SpeedTestUploadResponse>

}
