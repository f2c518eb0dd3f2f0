/*
 * Declares pinging a host as an Observable stream of PingResponse, either for a given count or
 * without end.
 */
package com.alvavia.usurvey.model.network.ping.pinger

import io.reactivex.Observable

interface IPinger {

    fun ping(request: PingRequest, count: Int, intervalSecond: Double = DEFAULT_PING_WINDOW_S): Observable<PingResponse>

    fun pingInfinite(request: PingRequest, intervalSecond: Double = DEFAULT_PING_WINDOW_S): Observable<PingResponse>

    companion object {
        private const val DEFAULT_PING_WINDOW_S = 1.0
    }
}
