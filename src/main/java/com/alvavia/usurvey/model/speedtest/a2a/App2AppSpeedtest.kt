/*
 * Declares an app-to-app speed test run against a peer at an IP and port, with its duration and
 * connection-count constants.
 */
package com.alvavia.usurvey.model.speedtest.a2a

import com.alvavia.usurvey.model.speedtest.Speedtest

interface App2AppSpeedtest : Speedtest<App2AppSpeedtest.Params, App2AppSpeedtestState> {

    companion object {
        const val SPEEDTEST_LENGTH_SECONDS = 10
        const val SPEEDTEST_MIN_LENGTH_SECONDS = 5
        const val SPEEDTEST_CONNECTION_COUNT = 4
    }

    data class Params(
            val ip: String,
            val port: Int,
            val name: String?,
            val model: String?
    ) : Speedtest.Params

    /**
     * cmMessage is the int that each connection sends first to pick the direction.
     */
    enum class Type(val cmMessage: Int) {
        DOWNLOAD(1),
        UPLOAD(2)
    }
}
