/*
 * Declares a ping service: a caller builds an IcmpRequest (Infinite, or Bounded with a count),
 * passes it to ping, and gets IcmpResult values holding either a resolved IP with a millisecond
 * figure or a typed Error.
 */
package com.alvavia.usurvey.model.network.latency.icmp

import errors.AppError
import java.io.IOException
import lu.i_2

interface IcmpService {

    fun ping(request: IcmpRequest): i_2<IcmpResult>

    /**
     * Infinite takes its default ttl from getIntervalMillis, which returns 225, and its default
     * packetSize from getHost, which returns 32.
     */
    object Defaults {
        @JvmStatic
        fun getIntervalMillis() = DEFAULT_TTL
        @JvmStatic
        fun getHost() = DEFAULT_PACKET_SIZE

        private const val DEFAULT_TTL = 225
        private const val DEFAULT_PACKET_SIZE = 32
    }

    sealed class IcmpRequest {
        abstract val host: String
        abstract val intervalMillis: Long

        /**
         * Only host is required; by default, intervalMillis is 1000.
         */
        data class Infinite(
            override val host: String,
            val ttl: Int = Defaults.getIntervalMillis(),
            val packetSize: Int = Defaults.getHost(),
            override val intervalMillis: Long = 1000L) : IcmpRequest()

        data class Bounded protected constructor(
            override var host: String = "",
            var ttl: Int = 0,
            var packetSize: Int = 0,
            override var intervalMillis: Long = 0,
            var count: Int = 0
        ) : IcmpRequest()
    }

    /**
     * Each case is both an IOException and an AppError, so it can be thrown or wrapped in
     * IcmpResult.Failed.
     */
    sealed class Error : IOException(), AppError {
        class UnknownHost : Error()
        class DestinationHostUnreachable : Error()
        class NetworkUnreachable : Error()
        class IntervalOSRestriction : Error()
        class Timeout : Error()
        class ProcessFailed(val code: Int, override val message: String?) : Error()
        class UnknownError(override val message: String? = null, override val cause: Throwable?) : Error()
    }

    sealed class IcmpResult {
        data class Success(
            val resolvedIp: String?,
            val millis: Int) : IcmpResult()

        data class Failed(
            val error: Error) : IcmpResult()
    }
}
