/*
 * Chooses one representative response from several pings.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.network.ping.pinger.Pinger
import io.reactivex.functions.Function

object SpeedtestImplProcessServerLatencyCheck4 : Function<List<Pinger.Response>, Pinger.Response> {
    override fun apply(responses: List<Pinger.Response>): Pinger.Response {
        // Returns the successful response with the lowest time, so times 30, 25 and a failed 20
        // give 25. If none succeeded it returns the first response, and an empty list throws.
        return responses
                .filter { it.success }
                .sortedBy { it.time }
                .firstOrNull() ?: responses.first()
    }
}
