/*
 * Declares a pinger that turns a ping request into a reactive stream of per-reply outcomes, each
 * either a round-trip time or a failure value. The two request kinds share host, TTL, packet size
 * and interval. The error hierarchy extends IOException, so its cases can be thrown or carried as
 * I/O failures.
 */
package com.alvavia.usurvey.model.network.latency.icmp

import io.reactivex.Flowable
import java.io.IOException

interface IcmpPinger {

    fun ping(request: Request): Flowable<Result>

    sealed class Request {
        abstract val host: String
        abstract val ttl: Int
        abstract val packetSize: Int
        abstract val intervalMillis: Long

        // Only Bounded carries a count of pings; Infinite has no such limit field.
        data class Bounded(
                override val host: String,
                override val ttl: Int = DEFAULT_TTL,
                override val packetSize: Int = DEFAULT_PACKET_SIZE,
                override val intervalMillis: Long = DEFAULT_PING_WINDOW_S,
                val count: Int
        ) : Request()

        data class Infinite(
                override val host: String,
                override val ttl: Int = DEFAULT_TTL,
                override val packetSize: Int = DEFAULT_PACKET_SIZE,
                override val intervalMillis: Long = DEFAULT_PING_WINDOW_S
        ) : Request()
    }

    sealed class Result {
        data class Success(val millis: Int) : Result()
        data class Failed(val error: Throwable) : Result()
    }

    sealed class Error : IOException() {
        class Timeout : Error()
        class UnknownHost : Error()
        class NetworkUnreachable : Error()
        class DestinationHostUnreachable : Error()
        class IntervalOSRestriction : Error()

        sealed class Internal : Error() {
            /**
             * Holds the last output line seen, which may be null.
             */
            class EmptyOutput(val lastOutputLine: String?) : Internal()
        }

        /**
         * Wraps any other failure, exposed through the standard cause property.
         */
        class UnknownError(override val cause: Throwable) : Error()
    }

    companion object {
        /**
         * Serves as the default intervalMillis for both request kinds.
         */
        private const val DEFAULT_PING_WINDOW_S = 1000L
        private val DEFAULT_TTL = 225
        private val DEFAULT_PACKET_SIZE = 32
    }

}
