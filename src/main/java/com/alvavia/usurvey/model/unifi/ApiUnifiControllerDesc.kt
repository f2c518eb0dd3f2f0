/*
 * Describes the controller's HTTP endpoints, all under /proxy, as a Retrofit service. It has two
 * GET reads (device info and the device list), a POST that stores a speedtest report and returns a
 * result object, and a PUT that attaches feedback to a stored entry. Nothing is sent until the
 * returned RxJava type is subscribed.
 */
package com.alvavia.usurvey.model.unifi

import com.alvavia.usurvey.model.unifi.model.ApiUnifiDeviceInfo
import com.alvavia.usurvey.model.unifi.model.ApiUnifiLanNeighbour
import com.alvavia.usurvey.model.unifi.model.ApiUnifiSpeedtestFeedbackReport
import com.alvavia.usurvey.model.unifi.model.ApiUnifiSpeedtestReport
import com.alvavia.usurvey.model.unifi.model.ApiUnifiSpeedtestReportResult

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ApiUnifiControllerDesc {

    @GET("/proxy/")
    fun getDeviceInfo(): Single<ApiUnifiDeviceInfo>

    /**
     * resultId fills the {feedbackId} path segment, and the Completable finishes without a body on
     * success.
     */
    @PUT("/proxy/feedback/{feedbackId}/wifi_experience")
    fun submitSpeedtestFeedback(@Path("feedbackId") resultId: String, @Body report: ApiUnifiSpeedtestFeedbackReport): Completable

    @POST("/proxy/feedback")
    fun submitSpeedtestResult(@Body report: ApiUnifiSpeedtestReport): Single<ApiUnifiSpeedtestReportResult>

    @GET("/proxy/devices")
    fun getLanNeighbours(): Single<List<ApiUnifiLanNeighbour>>

}
