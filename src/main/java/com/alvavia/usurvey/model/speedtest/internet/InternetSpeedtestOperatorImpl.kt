/*
 * Opens the download or upload connections of an internet test as streams of Long values, with one
 * new client per connection, for the base measurement operator to run.
 */
package com.alvavia.usurvey.model.speedtest.internet

import com.alvavia.usurvey.model.speedtest.internet.server.UbntSpeedtestServerClient
import com.alvavia.usurvey.model.speedtest.measure.BaseSpeedMeasurementOperator
import io.reactivex.Observable
import io.reactivex.Single

class InternetSpeedtestOperatorImpl(
    private val serverClientFactory: UbntSpeedtestServerClient.Factory
) : BaseSpeedMeasurementOperator<InternetSpeedtestOperator.Params>(), InternetSpeedtestOperator {

    override fun newDownloadConnections(params: InternetSpeedtestOperator.Params): Single<List<Observable<Long>>> =
        newConnections(params) { it.download() }

    override fun newUploadConnections(params: InternetSpeedtestOperator.Params): Single<List<Observable<Long>>> =
        newConnections(params) { it.upload() }

    /**
     * Builds connectionCount clients only when subscribed, and hands servers out round robin. With
     * 4 connections and servers A and B, connections 0 to 3 use A, B, A, B. An empty server list
     * makes the modulo throw, and a server without url throws too; either way the Single fails.
     */
    private fun newConnections(
        params: InternetSpeedtestOperator.Params,
        stream: (UbntSpeedtestServerClient) -> Observable<Long>
    ): Single<List<Observable<Long>>> = Single.fromCallable {
        (0 until params.connectionCount).map { index ->
            val server = params.servers[index % params.servers.size]
            // Certificates are checked as usual, and every client carries the same auth token.
            stream(serverClientFactory.new(
                UbntSpeedtestServerClient.Params(
                    baseUrl = server.url ?: error("test server without url"),
                    trustAllCerts = false,
                    token = params.authToken
                )
            ))
        }
    }
}
