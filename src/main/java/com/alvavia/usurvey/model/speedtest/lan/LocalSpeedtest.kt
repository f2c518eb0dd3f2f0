package com.alvavia.usurvey.model.speedtest.lan

import com.alvavia.usurvey.model.speedtest.Speedtest
import io.reactivex.Single

/**
 * Speed test against the HTTP speed test service of a device in the local network.
 */
interface LocalSpeedtest : Speedtest<LocalSpeedtest.Params, LocalSpeedtestState> {

    data class Params(val ip: String) : Speedtest.Params

    interface AvailabilityChecker {
        /** Whether the device at [ip] answers as an HTTP speed test server within the timeout. */
        fun checkAvailability(ip: String, timeoutMillis: Long): Single<Boolean>
    }

    companion object {
        const val SERVER_PORT = 8901

        fun serverUri(ip: String, port: Int): String = "http://$ip:$port/"
    }
}
