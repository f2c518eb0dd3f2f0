/*
 * Defines the ping contract. Callers build a Request and call ping for a fixed number of probes or
 * pingInfinite for an open-ended stream. They get back Response items, each either a Success with
 * a latency in milliseconds or an Error carrying one of the nested Error exceptions.
 */
package com.alvavia.usurvey.model.network.ping.pinger

import io.reactivex.Observable

interface Pinger {

    sealed class Error : Exception() {
        class Timeout : Error()
        class UnknownHost : Error()
        class NetworkUnreachable : Error()
        class DestinationHostUnreachable : Error()
        sealed class Internal : Error() {
            /**
             * Reported when the ping output had no line that could be read as a latency or a known
             * failure.
             */
            class EmptyOutput : Internal()
        }
    }

    sealed class Response {
        abstract val host: String

        data class Success(
                override val host: String,
                val millis: Int
        ) : Response()

        data class Error(
                override val host: String,
                val error: Throwable
        ) : Response()
    }

    data class Request(
            val host: String,
            val timeoutMs: Long = DEFAULT_TIMEOUT_MS,
            val ttl: Int = DEFAULT_TTL,
            val packetSize: Int = DEFAULT_PACKET_SIZE
    ) {
        companion object {
            val DEFAULT_TIMEOUT_MS = 5000L

            val DEFAULT_TTL = 225

            val DEFAULT_PACKET_SIZE = 32
        }
    }

    /**
     * count is the number of probes, and intervalSecond is the pause in seconds between them.
     */
    fun ping(request: Request, count: Int, intervalSecond: Double = DEFAULT_PING_WINDOW_S): Observable<Response>

    fun pingInfinite(request: Request, intervalSecond: Double = DEFAULT_PING_WINDOW_S): Observable<Response>

    companion object {

        private const val DEFAULT_PING_WINDOW_S = 1.0

    }
}
