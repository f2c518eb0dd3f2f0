/*
 * Returns a copy of the captured SpeedtestState with nearbyServers set to the fetched server list.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.db.speedtest.server.SpeedtestServer
import io.reactivex.functions.Function

class SpeedtestImplProcessNearbyServersFetch4(private val state: SpeedtestState) : Function<List<SpeedtestServer>, SpeedtestState> {
    override fun apply(it: List<SpeedtestServer>): SpeedtestState {
        return state.copy(nearbyServers = it)
    }
}
