/*
 * Holds one immutable snapshot of a combined speed test: server search, chosen server, latency
 * result, optional download and upload phases and a result id. Setup progress is read from which
 * fields are still null.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.network.ping.pinger.PingResponse
import com.alvavia.usurvey.model.speedtest.network.directory.SpeedTestServer

data class UltimateSpeedTestState(
        val token: String?,
        val nearbyServers: List<SpeedTestServer>?,
        val server: SpeedTestServer?,
        val testingServerVersion: String?,
        val serverLatencyInfo: PingResponse?,
        val downloadSpeedTestState: SpeedTestState?,
        val uploadSpeedTestState: SpeedTestState?,
        val resultID: Long?,
        val error: Throwable?
) {

    /**
     * The first non-null error wins, in this order: own error, latency, download, upload; copy()
     * recomputes it.
     */
    val combinedError: Throwable? = error ?: serverLatencyInfo?.error
    ?: downloadSpeedTestState?.error ?: uploadSpeedTestState?.error

    /**
     * Order matters: with servers found but none chosen, this gives ServerConnecting even if
     * latency info exists.
     */
    val setupState: SpeedTestSetupState
        get() = when {
            nearbyServers == null -> SpeedTestSetupState.ServerSearching
            server == null -> SpeedTestSetupState.ServerConnecting
            serverLatencyInfo == null -> SpeedTestSetupState.LatencyTesting
            else -> SpeedTestSetupState.SET_UP
        }

    companion object {

        /**
         * Phases that were not requested get a null state; requested ones start IDLE with empty
         * lists.
         */
        fun getDefault(downloadRequested: Boolean, uploadRequested: Boolean) = UltimateSpeedTestState(
                token = null,
                nearbyServers = null,
                server = null,
                testingServerVersion = null,
                serverLatencyInfo = null,
                downloadSpeedTestState = if (downloadRequested) SpeedTestState(SpeedTestRunningState.IDLE, 0, 0, -1, emptyList(), emptyList()) else null,
                uploadSpeedTestState = if (uploadRequested) SpeedTestState(SpeedTestRunningState.IDLE, 0, 0, 0, emptyList(), emptyList()) else null,
                resultID = null,
                error = null
        )

    }

}
