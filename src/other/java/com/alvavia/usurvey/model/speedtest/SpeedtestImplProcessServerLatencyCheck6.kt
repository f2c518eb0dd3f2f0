/*
 * Stores the chosen ping response as serverLatencyInfo in a state copy; its time later becomes the
 * saved latency.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.network.ping.pinger.Pinger
import io.reactivex.functions.Function

class SpeedtestImplProcessServerLatencyCheck6(private val state: SpeedtestState) : Function<Pinger.Response, SpeedtestState> {
    override fun apply(it: Pinger.Response): SpeedtestState {
        return state.copy(serverLatencyInfo = it)
    }
}
