/*
 * Builds the database row for one finished speed test from the test state carried by a
 * StoreResults action plus one network-connection snapshot and one Wi-Fi state. It serves as the
 * combiner in StoreResultsLambda's combineLatest, where each source is limited to a single item,
 * so apply runs at most once per action. Server fields stay null when the state has no server, and
 * the download and upload figures are filled only when their phase reached FINISHED.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.db.speedtest.SpeedTestResultPersistent
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.network.connection.NetworkConnectionType
import com.alvavia.usurvey.model.wifi.connection.WifiConnectionState
import io.reactivex.functions.BiFunction
import timber.log.Timber

internal class BuildResultBiFunction(private val result: SpeedTestManager.Actions.StoreResults) : BiFunction<NetworkConnection, WifiConnectionState, SpeedTestResultPersistent> {
    override fun apply(networkConnection: NetworkConnection, wifiConnection: WifiConnectionState): SpeedTestResultPersistent {
        Timber.d("Speed test result save - data obtained")

        val speedTestResult = result.state

        val serverProvider = speedTestResult.server?.provider
        val serverCountry = speedTestResult.server?.country
        val serverCity = speedTestResult.server?.city

        // A null connection type counts as OTHER, so only a known WIFI connection gets an SSID. A
        // Wi-Fi row with an unknown SSID stores an empty string rather than null, which keeps it
        // marked as Wi-Fi, because StoreResultsLambda tells Wi-Fi from mobile by ssid != null.
        val ssid = if ((networkConnection.networkConnectionType ?: NetworkConnectionType.OTHER) == NetworkConnectionType.WIFI) wifiConnection.ssid ?: "" else null

        val latencyInfo: Int? = speedTestResult.serverLatencyInfo
                ?.let { it.time.toInt() }

        val downloadBits: Long? =
                if (speedTestResult.downloadSpeedTestState?.state == SpeedTestRunningState.FINISHED) speedTestResult.downloadSpeedTestState?.realBitsPerSecond else null
        // The !! relies on the FINISHED check just before it. The windows are copied into a new
        // ArrayList, so the row gets its own list object instead of sharing the state's.
        val downloadResults: ArrayList<SpeedTestSpeedState>? =
                if (speedTestResult.downloadSpeedTestState?.state == SpeedTestRunningState.FINISHED) ArrayList(speedTestResult.downloadSpeedTestState!!.speedTestResultsWindows) else null

        val uploadBits: Long? =
                if (speedTestResult.uploadSpeedTestState?.state == SpeedTestRunningState.FINISHED) speedTestResult.uploadSpeedTestState?.realBitsPerSecond else null
        val uploadResults: ArrayList<SpeedTestSpeedState>? =
                if (speedTestResult.uploadSpeedTestState?.state == SpeedTestRunningState.FINISHED) ArrayList(speedTestResult.uploadSpeedTestState!!.speedTestResultsWindows) else null

        // The timestamp is taken when the row is built, which is after the test finished and both
        // connection snapshots arrived, not when the test ran.
        val testedAt: Long = System.currentTimeMillis()

        val serverUrl: String? = speedTestResult.server?.url

        return SpeedTestResultPersistent(
                0,
                ssid,
                serverProvider,
                serverCity,
                serverCountry,
                latencyInfo,
                downloadBits,
                uploadBits,
                testedAt,
                downloadResults,
                uploadResults,
                serverUrl
        )
    }
}
