/*
 * Rethrows the error carried by a ping response, so the stream fails; responses without an error
 * pass through unchanged.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.network.ping.pinger.Pinger
import io.reactivex.functions.Consumer

object SpeedtestImplProcessServerLatencyCheck1 : Consumer<Pinger.Response> {
    override fun accept(it: Pinger.Response) {
        if (it.error != null) {
            throw it.error!!
        }
    }
}
