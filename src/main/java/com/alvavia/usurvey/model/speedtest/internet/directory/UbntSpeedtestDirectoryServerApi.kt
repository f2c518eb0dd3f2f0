/*
 * Describes the directory service's HTTP endpoints, which Retrofit turns into a proxy at run time.
 * Each path starts with "/", so it resolves from the host root of the base URL. Every call except
 * token creation sends the token in the x-test-token header.
 */
package com.alvavia.usurvey.model.speedtest.internet.directory

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

internal interface UbntSpeedtestDirectoryServerApi {

    /**
     * Takes no token because this call issues one. It is a POST with no body.
     */
    @POST("/api/v1/tokens")
    fun getToken(): Single<UbntSpeedtestDirectoryClient.TokenResponse>

    /**
     * Unlike the other endpoints this one is under v2, and null coordinates are dropped from the
     * query.
     */
    @GET("/api/v2/servers")
    fun servers(
            @Header("x-test-token") token: String,
            @Query("latitude") latitude: Double?,
            @Query("longitude") longitude: Double?
    ): Single<List<UbntSpeedtestDirectoryClient.SpeedtestServer>>

    @POST("/api/v1/results")
    fun reportInternetSpeedtestResult(
            @Header("x-test-token") token: String,
            @Body body: UbntSpeedtestDirectoryClient.ReportInternetParams
    ): Single<UbntSpeedtestDirectoryClient.SpeedtestReportResult_Internet>

    // Report result from app to app direction
    @POST("/api/v1/results/local/mobile")
    fun reportApp2AppSpeedtestResult(
            @Header("x-test-token") token: String,
            @Body body: UbntSpeedtestDirectoryClient.ReportLocalParams
    ): Single<UbntSpeedtestDirectoryClient.SpeedtestReportResult_App2App>

    // Registers result for contest
    @POST("/api/v1/wifiman-contest")
    fun registerResultForContest(
            @Header("x-test-token") token: String,
            @Body body: UbntSpeedtestDirectoryClient.ResultContestRegistrationParams
    ): Completable

}
