/*
 * Describes four Retrofit calls to a controller, each scoped by a site name and a client IP under
 * the same wifiman path. Two reads return a device's info and its LAN neighbours. A POST sends a
 * speedtest report and returns a result object. A PUT then attaches a wifi-experience report,
 * using that result's id as the feedback id.
 */
package com.alvavia.usurvey.model.unifi.legacy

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

interface LegacyApiUnifiControllerDesc {

    @GET("/proxy/network/v2/api/site/{site}/wifiman/{clientIp}")
    fun getDeviceInfo(
            @Path("site") site: String,
            @Path("clientIp") ip: String
    ): Single<ApiUnifiDeviceInfo>

    /**
     * Uses the device-info path plus a devices segment, and the body is parsed as a JSON array of
     * neighbours.
     */
    @GET("/proxy/network/v2/api/site/{site}/wifiman/{clientIp}/devices")
    fun getLanNeighbours(
            @Path("site") site: String,
            @Path("clientIp") ip: String
    ): Single<List<ApiUnifiLanNeighbour>>

    /**
     * The feedbackId segment takes the id returned by submitSpeedtestResult, so that POST must
     * complete first. As a Completable, this call signals only success or failure.
     */
    @PUT("/proxy/network/v2/api/site/{site}/wifiman/{clientIp}/feedback/{feedbackId}/wifi_experience")
    fun submitSpeedtestFeedback(
            @Path("site") site: String,
            @Path("clientIp") ip: String,
            @Path("feedbackId") resultId: String,
            @Body report: ApiUnifiSpeedtestFeedbackReport
    ): Completable

    /**
     * Posting to the feedback collection creates a result whose id later addresses the PUT above.
     */
    @POST("/proxy/network/v2/api/site/{site}/wifiman/{clientIp}/feedback")
    fun submitSpeedtestResult(
            @Path("site") site: String,
            @Path("clientIp") ip: String,
            @Body report: ApiUnifiSpeedtestReport
    ): Single<ApiUnifiSpeedtestReportResult>

}
