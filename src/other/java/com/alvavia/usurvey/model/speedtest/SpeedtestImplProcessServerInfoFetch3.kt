/*
 * Returns a copy of the captured state in which serverInfo is replaced by the given
 * server-to-response map. The map is passed on by reference, not copied.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.db.speedtest.server.SpeedtestServer
import com.alvavia.usurvey.model.speedtest.network.server.SpeedTestPingResponse
import io.reactivex.functions.Function

class SpeedtestImplProcessServerInfoFetch3(private val state: SpeedtestState) : Function<Map<SpeedtestServer, SpeedTestPingResponse>, SpeedtestState> {
    override fun apply(t: Map<SpeedtestServer, SpeedTestPingResponse>): SpeedtestState {
        return state.copy(serverInfo = t)
    }
}
