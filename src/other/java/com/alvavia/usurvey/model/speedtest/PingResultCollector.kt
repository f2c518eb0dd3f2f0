/*
 * Appends each ping response to the given mutable list, in the BiConsumer shape that RxJava's
 * collect operator accepts.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.network.ping.pinger.PingResponse
import io.reactivex.functions.BiConsumer

private object PingResultCollector : BiConsumer<MutableList<PingResponse>, PingResponse> {

    override fun accept(list: MutableList<PingResponse>, response: PingResponse) {
        list.add(response)
    }
}
