/*
 * Defines the RxJava calls to a speed-test directory: fetch a token, then pass its string to
 * server lookup and result reporting.
 */
package com.alvavia.usurvey.model.speedtest.network.directory

import io.reactivex.Completable
import io.reactivex.Observable

interface ISpeedTestDirectoryClient {
    fun getToken(): Observable<SpeedTestTokensResponse>
    fun getNearbyServers(token: String, latitude: Double?, longitude: Double?): Observable<List<SpeedTestServer>>
    fun reportResults(token: String, report: SpeedTestResultsReport): Completable
}
