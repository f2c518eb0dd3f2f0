/*
 * Builds the persisted speedtest result by combining the current network connection and Wi-Fi
 * state with the measurements held in the captured SpeedtestState. As a BiFunction, it fits
 * RxJava's zip, which calls apply once for each pair of emissions.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.db.speedtest.result.SpeedTestResultMapping
import com.alvavia.usurvey.model.db.speedtest.result.SpeedTestResultPersistent
import com.alvavia.usurvey.model.network.connection.NetworkConnection
import com.alvavia.usurvey.model.network.wifi.WifiConnection
import com.alvavia.usurvey.model.speedtest.direction.DirectionSpeedtestState
import io.reactivex.functions.BiFunction

class SpeedtestImplProcessResultSaveInlinedZip1(private val state: SpeedtestState) : BiFunction<NetworkConnection, WifiConnection.State, SpeedTestResultPersistent> {
    override fun apply(t1: NetworkConnection, t2: WifiConnection.State): SpeedTestResultPersistent {
        // The SSID is kept only for WIFI connections, and an unknown SSID is stored as an empty
        // string; other connection types store null. Server fields are null when no main server
        // was set, and latency is the ping time converted with toInt. Speed and windows for each
        // direction are saved only if that direction reached FINISHED, so a finished upload is
        // recorded even when the download did not finish. Windows are copied into new ArrayLists,
        // and the timestamp is taken when this mapping runs.
        return SpeedTestResultPersistent(
                ssid = if (t1.type == NetworkConnection.Type.WIFI) t2.ssid ?: "" else null,
                connectionType = SpeedTestResultMapping.networkConnectionTypeToId(t1.type),
                provider = state.mainSpeedtestServer?.provider,
                providerUrl = state.mainSpeedtestServer
                        ?.providerUrl,
                city = state.mainSpeedtestServer
                        ?.city,
                country = state.mainSpeedtestServer
                        ?.country,
                latencyMs = state.serverLatencyInfo
                        ?.time
                        ?.toInt(),
                downloadBitsPerSecond = if (state.downloadDirectionSpeedtestState?.state == DirectionSpeedtestState.RunningState.FINISHED) state.downloadDirectionSpeedtestState.realBitsPerSecond else null,
                downloadWindows = if (state.downloadDirectionSpeedtestState?.state == DirectionSpeedtestState.RunningState.FINISHED) ArrayList(state.downloadDirectionSpeedtestState.speedTestResultsWindows) else null,
                uploadBitsPerSecond = if (state.uploadDirectionSpeedtestState?.state == DirectionSpeedtestState.RunningState.FINISHED) state.uploadDirectionSpeedtestState.realBitsPerSecond else null,
                uploadWindows = if (state.uploadDirectionSpeedtestState?.state == DirectionSpeedtestState.RunningState.FINISHED) ArrayList(state.uploadDirectionSpeedtestState.speedTestResultsWindows) else null,
                millisSinceEpoch = System.currentTimeMillis(),
                serverType = state.mainSpeedtestServer?.url
        )
    }
}
