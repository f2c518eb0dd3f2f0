/*
 * Pairs a ping response with the server that was queried, so the response stays linked to its
 * server after several per-server requests are combined.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.db.speedtest.server.SpeedtestServer
import com.alvavia.usurvey.model.speedtest.network.server.SpeedTestPingResponse
import io.reactivex.functions.Function

class SpeedtestImplProcessServerInfoFetch1Pair(private val server: SpeedtestServer) : Function<SpeedTestPingResponse, Pair<SpeedtestServer, SpeedTestPingResponse>> {
    override fun apply(serverInfoResponse: SpeedTestPingResponse): Pair<SpeedtestServer, SpeedTestPingResponse> {
        return Pair(server, serverInfoResponse)
    }
}
