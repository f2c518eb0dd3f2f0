/*
 * Logs the chosen latency, and when the ping failed, also logs a PingFailedException at error
 * level without stopping the stream.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.network.ping.pinger.Pinger
import io.reactivex.functions.Consumer
import timber.log.Timber

object SpeedtestImplProcessServerLatencyCheck5 : Consumer<Pinger.Response> {
    override fun accept(it: Pinger.Response) {
        Timber.v("Testing server latency: ${it.time} ms")
        if (!it.success) {
            Timber.e(PingFailedException(), "Need investigation")
        }
    }
}
