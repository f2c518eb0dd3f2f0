/*
 * Logs, at verbose level, the times of all collected ping responses as one comma-separated line.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.network.ping.pinger.Pinger
import io.reactivex.functions.Consumer
import timber.log.Timber

object SpeedtestImplProcessServerLatencyCheck3 : Consumer<List<Pinger.Response>> {
    override fun accept(responses: List<Pinger.Response>) {
        Timber.v("Testing server latencies: ${responses.map { it.time }.joinToString(",")} ms")
    }
}
