/*
 * Collect step that appends each ping response to the mutable list in the order the responses
 * arrive.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.network.ping.pinger.Pinger
import io.reactivex.functions.BiConsumer

object SpeedtestImplProcessServerLatencyCheck2 : BiConsumer<MutableList<Pinger.Response>, Pinger.Response> {
    override fun accept(t1: MutableList<Pinger.Response>, t2: Pinger.Response) {
        t1.add(t2)
    }
}
