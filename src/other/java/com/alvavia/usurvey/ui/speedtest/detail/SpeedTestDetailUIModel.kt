/*
 * Holds the speed test detail screen's state and derives display values from it: completion,
 * button visibility, gauge percentages, Mbps conversions, the running phase, and setup and server
 * visibility. Values with getters are recomputed on each read, and the rest are fixed at
 * construction from the same immutable fields.
 */
package com.alvavia.usurvey.ui.speedtest.detail

import com.alvavia.usurvey.model.network.connection.NetworkConnectionType
import com.alvavia.usurvey.model.speedtest.SpeedTestRunningState
import com.alvavia.usurvey.model.speedtest.SpeedTestSetupState
import com.alvavia.usurvey.model.speedtest.SpeedTestType

data class SpeedTestDetailUIModel(
        val loading: Boolean,
        val connected: Boolean?,
        val internetConnectionAvailable: Boolean?,
        val connectionType: NetworkConnectionType?,
        val ssid: String?,
        val setupState: SpeedTestSetupState?,
        val speedTestServerProvider: String?,
        val speedTestServerCity: String?,
        val speedTestServerCountry: String?,
        val latencyMs: Long?,
        val shareResultsSupported: Boolean,
        val timestamp: Long?,
        val error: Throwable?,
        val downloadState: SpeedTestRunningState?,
        val downloadSpeedCurrentBps: Long?,
        val downloadSpeedPercentageBpsMax: Long,
        val downloadSpeedMbpsHistory: List<Float>?,
        val downloadSpeedHistoryExpectedLength: Int,
        val uploadState: SpeedTestRunningState?,
        val uploadSpeedCurrentBps: Long?,
        val uploadSpeedPercentageBpsMax: Long,
        val uploadSpeedMbpsHistory: List<Float>?,
        val uploadSpeedHistoryExpectedLength: Int
) {

    /**
     * Finished once loading is over and each phase is either absent (null) or FINISHED, so with
     * both states null and loading false it is true.
     */
    val speedTestFinished: Boolean
        get() = !loading
                && (downloadState == null || downloadState == SpeedTestRunningState.FINISHED)
                && (uploadState == null || uploadState == SpeedTestRunningState.FINISHED)

    val buttonShareVisible: Boolean = shareResultsSupported && speedTestFinished

    val buttonTestAgainVisible: Boolean = speedTestFinished

    /**
     * Current speed as a percent of the range maximum, truncated and not clamped: 25,000,000 of
     * 100,000,000 bps gives 25, and speeds above the maximum exceed 100. A zero maximum gives
     * Int.MAX_VALUE for a positive speed and 0 for a zero speed.
     */
    val downloadSpeedPercentage: Int = when {
        downloadState != null && downloadSpeedCurrentBps != null ->
            ((downloadSpeedCurrentBps.toDouble() / downloadSpeedPercentageBpsMax.toDouble()) * 100).toInt()
        else -> 0
    }

    val downloadSpeedCurrentMbps: Double? = downloadSpeedCurrentBps?.let { bpsToMbps(it) }

    val downloadSpeedRangeMaxMbps: Double = bpsToMbps(downloadSpeedPercentageBpsMax)


    val uploadSpeedPercentage: Int = when {
        uploadState != null && uploadSpeedCurrentBps != null ->
            ((uploadSpeedCurrentBps.toDouble() / uploadSpeedPercentageBpsMax.toDouble()) * 100).toInt()
        else -> 0
    }

    val uploadSpeedCurrentMbps: Double? = uploadSpeedCurrentBps?.let { bpsToMbps(it) }

    val uploadSpeedRangeMaxMbps: Double = bpsToMbps(uploadSpeedPercentageBpsMax)

    val runningSpeedTestType: SpeedTestType?
        get() = when {
            // A STARTED download wins. Upload is also reported in the gap after the download
            // finishes while the upload is still IDLE.
            downloadState == SpeedTestRunningState.STARTED -> SpeedTestType.DOWNLOAD
            (uploadState == SpeedTestRunningState.STARTED) ||
                    ((uploadState == SpeedTestRunningState.IDLE) && (downloadState == SpeedTestRunningState.FINISHED)) -> SpeedTestType.UPLOAD
            else -> null
        }

    /**
     * Decimal megabits: 50,000,000 bps becomes 50.0.
     */
    private fun bpsToMbps(bps: Long): Double = bps.toDouble() / 1000000.0

    /**
     * Hidden both when no setup state is known and once setup is complete.
     */
    val setupStateVisible: Boolean
        get() = setupState != null && setupState != SpeedTestSetupState.SET_UP

    val setupStateTextResourceID: Int?
        get() = setupState?.getTextResourceID()

    /**
     * Depends only on the city, so provider and country may still be null when this is true.
     */
    val serverInfoVisible: Boolean
        get() = speedTestServerCity != null

}
