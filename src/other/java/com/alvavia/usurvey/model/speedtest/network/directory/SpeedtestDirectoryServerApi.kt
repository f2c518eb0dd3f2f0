/*
 * Maps the directory calls onto HTTP. The token is requested by a POST that carries no header, and
 * its string is then sent as x-test-token.
 */
package com.alvavia.usurvey.model.speedtest.network.directory

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface SpeedtestDirectoryServerApi {

  @POST("/api/v1/tokens")
  fun getToken(): Single<SpeedtestTokenResponse>

  @GET("/api/v2/servers")
  fun servers(@Header("x-test-token") token: String,
              @Query("latitude") latitude: Double?,
              @Query("longitude") longitude: Double?): Single<List<ApiSpeedtestServer>>

  @POST("/api/v1/results")
  fun reportResults(@Header("x-test-token") token: String,
                    @Body body: SpeedtestResultsReport): Completable
}
