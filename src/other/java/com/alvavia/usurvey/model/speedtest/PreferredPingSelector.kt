/*
 * Picks one of two ping responses: the previous one wins only if it succeeded and its time is at
 * most the current one's, otherwise current wins.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.network.ping.pinger.PingResponse
import io.reactivex.functions.BiFunction

private object PreferredPingSelector : BiFunction<PingResponse, PingResponse, PingResponse> {

    override fun apply(previousPing: PingResponse, currentPing: PingResponse): PingResponse {
        return previousPing.takeIf { it.success && it.time <= currentPing.time }
                ?: currentPing
    }
}
