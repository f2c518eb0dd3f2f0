/*
 * Declares the directory calls: first fetch a token, then pass its string to the server lookup and
 * to result reporting.
 */
package com.alvavia.usurvey.model.speedtest.network.directory

import io.reactivex.Completable
import io.reactivex.Single

interface SpeedtestDirectoryClient {

  fun getToken(): Single<SpeedtestTokenResponse>

  fun getNearbyServers(token: String, latitude: Double?, longitude: Double?): Single<List<ApiSpeedtestServer>>

  fun reportResults(token: String, report: SpeedtestResultsReport): Completable
}
