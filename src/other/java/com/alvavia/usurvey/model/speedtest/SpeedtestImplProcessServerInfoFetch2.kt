/*
 * Turns the untyped array that zip provides into a server-to-response map.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.db.speedtest.server.SpeedtestServer
import com.alvavia.usurvey.model.speedtest.network.server.SpeedTestPingResponse
import io.reactivex.functions.Function

object SpeedtestImplProcessServerInfoFetch2 : Function<Array<Any?>, Map<SpeedtestServer, SpeedTestPingResponse>> {
    override fun apply(t: Array<Any?>): Map<SpeedtestServer, SpeedTestPingResponse> {
        // Each element must be a Pair, or the cast throws; a duplicated server keeps its last
        // response.
        return t.map { it as Pair<SpeedtestServer, SpeedTestPingResponse> }.toMap()
    }
}
