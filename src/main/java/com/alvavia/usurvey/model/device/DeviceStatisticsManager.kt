/*
 * Builds this device's statistics by merging data from the UniFi controller with what Android
 * reports locally. Controller device info and neighbour data are shared through
 * `replay(1).refCount()`, so several subscribers reuse one upstream subscription and a late
 * subscriber gets the latest value at once. The device finds itself in the controller's data by
 * matching its IPv4 address. `system`, `wireless` and `wifiExperience` each combine these shared
 * sources. In `wireless`, local values take priority and controller values fill the gaps.
 */
package com.alvavia.usurvey.model.device

import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.usurvey.common.DataThroughput
import com.alvavia.usurvey.common.LinkSpeed
import com.alvavia.usurvey.datamodel.ApiDataState
import com.alvavia.usurvey.model.android.device.AndroidDeviceInfo
import com.alvavia.usurvey.model.network.connection.NetworkConnectionManager
import com.alvavia.usurvey.model.unifi.UnifiControllerApi
import com.alvavia.usurvey.model.unifi.UnifiModelMapping
import com.alvavia.usurvey.model.unifi.model.ApiUnifiDeviceInfo
import com.alvavia.usurvey.model.unifi.model.ApiUnifiLanNeighbour
import com.alvavia.usurvey.model.wifi.connection.WifiConnection
import com.alvavia.usurvey.model.wifi.survey.WifiSurveyManager
import com.alvavia.usurvey.wifi.WifiExperience
import com.alvavia.usurvey.wifi.WifiSignalStrength
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.Flowables

/**
 * Exposes `DeviceStatistics.Manager` streams. Nothing is fetched until a subscriber arrives, and
 * each shared upstream is released once its last subscriber leaves.
 */
class DeviceStatisticsManager(
        private val androidDeviceInfo: AndroidDeviceInfo,
        private val unifiControllerApi: UnifiControllerApi.Manager,
        private val wifiConnection: WifiConnection.Manager,
        private val wifiSurveyManager: WifiSurveyManager,
        private val networkConnectionManager: NetworkConnectionManager
) : DeviceStatistics.Manager {

    /**
     * Feeds `system`, `wireless` and `wifiExperience`, so the controller's device info is
     * subscribed once rather than three times.
     */
    private val sharedUnifiDeviceInfo: Flowable<ApiDataState<ApiUnifiDeviceInfo>> = unifiControllerApi.deviceInfo
            .replay(1)
            .refCount()

    // this device as reported among the controller's neighbours, matched by its IPv4 address
    private val sharedUnifiMyselfDiscovered: Flowable<NullableValue<ApiUnifiLanNeighbour>> = Flowable.combineLatest(
            networkConnectionManager.state.map { NullableValue(it.ipv4Address?.ip?.hostAddress) },
            unifiControllerApi.neighbours,
            BiFunction { (localIp), neighboursState ->
                NullableValue((neighboursState as? ApiDataState.Available<List<ApiUnifiLanNeighbour>>)
                        ?.data
                        ?.firstOrNull { neighbour -> neighbour.ip == localIp }
                )
            })
            .distinctUntilChanged()
            .replay(1)
            .refCount()

    /**
     * Destructuring unwraps the `NullableValue`. The name falls back in order: the neighbour's
     * `name`, then its `hostName`, then the Android device name. `combineLatest` waits until both
     * sources have emitted before producing anything.
     */
    override val system: Flowable<DeviceStatistics.System> = Flowable.combineLatest(
            sharedUnifiMyselfDiscovered,
            sharedUnifiDeviceInfo,
            BiFunction { (unifiDeviceDiscovered), unifiDeviceInfo ->
                val name = unifiDeviceDiscovered?.run { name ?: hostName }
                        ?: androidDeviceInfo.name
                // The icon is null whenever the device was not found among the neighbours.
                DeviceStatistics.System(name, androidDeviceInfo.model, androidDeviceInfo.vendor, unifiDeviceDiscovered?.iconDevice?.toString())
            }
    )

    /**
     * Takes the first survey signal marked `linked` as the connected one. `distinctUntilChanged`
     * on the wrapped value stops repeated scans from re-emitting an unchanged match.
     */
    private val localWirelessStats: Flowable<DeviceStatistics.Wifi> = Flowables
            .combineLatest(
                    wifiSurveyManager.signals.map { signals -> NullableValue(signals.firstOrNull { it.linked }) }.distinctUntilChanged(),
                    wifiConnection.connectionState)
            .map { (connectedSignal, connectionState) ->
                val connectedChannel = connectedSignal.value
                // Only `channelWidth` comes from the survey signal. Every other field comes from a
                // `Connected` state and is null in any other state. `apName` and `signalAp` are
                // always null here and are filled in later by `wireless`.
                DeviceStatistics.Wifi(
                        apName = null,
                        ssid = (connectionState as? WifiConnection.State.Connected)?.ssid,
                        signal = (connectionState as? WifiConnection.State.Connected)?.signalStrength,
                        signalAp = null,
                        channel = (connectionState as? WifiConnection.State.Connected)?.channel,
                        channelWidth = connectedChannel?.channelWidth,
                        ieeeMode = (connectionState as? WifiConnection.State.Connected)?.ieeeMode,
                        band = (connectionState as? WifiConnection.State.Connected)?.band,
                        rate = (connectionState as? WifiConnection.State.Connected)?.rate,
                        rateCapability = (connectionState as? WifiConnection.State.Connected)?.rateCapability
                )
            }
            .distinctUntilChanged()
            .replay(1)
            .refCount()

    /**
     * Overlays controller data on the local stats, but only when the controller state is
     * `Available`.
     */
    override val wireless: Flowable<DeviceStatistics.Wifi> = Flowables.combineLatest(sharedUnifiDeviceInfo, localWirelessStats)
            .map { (unifiDeviceInfo, localWireless) ->
                if (unifiDeviceInfo is ApiDataState.Available) {
                    // The first four positional arguments are apName, ssid, signal and signalAp.
                    // Rate is merged direction by direction, converting kbps to bps with `* 1000`.
                    // For example, a local download of 100 Mbps with no local upload, plus a
                    // controller `rateUploadKbps` of 5000, gives download 100 Mbps and upload
                    // `fromBps(5000000)`. If neither direction is known from either source, rate
                    // becomes null rather than an empty `LinkSpeed`.
                    localWireless.copy(
                            with(UnifiModelMapping) { unifiDeviceInfo.data.apName() },
                            localWireless.ssid,
                            localWireless.signal,
                            unifiDeviceInfo.data.signal?.let { WifiSignalStrength.fromDbm(it) },
                            channel = localWireless.channel ?: unifiDeviceInfo.data.channel,
                            channelWidth = localWireless.channelWidth ?: with(UnifiModelMapping) { unifiDeviceInfo.data.channelWidth() },
                            ieeeMode = localWireless.ieeeMode ?: with(UnifiModelMapping) { unifiDeviceInfo.data.ieeeMode() },
                            band = localWireless.band ?: with(UnifiModelMapping) { unifiDeviceInfo.data.band() },
                            rate = (localWireless.rate?.run { LinkSpeed(download ?: unifiDeviceInfo.data.rateDownloadKbps?.let { DataThroughput.fromBps(it * 1000) }, upload ?: unifiDeviceInfo.data.rateUploadKbps?.let { DataThroughput.fromBps(it * 1000) }) }
                                    ?: LinkSpeed(unifiDeviceInfo.data.rateDownloadKbps?.let { DataThroughput.fromBps(it * 1000) }, unifiDeviceInfo.data.rateUploadKbps?.let { DataThroughput.fromBps(it * 1000) }))
                                    .let { if (it.upload != null || it.download != null) it else null }
                    )
                } else {
                    // Without controller data, the local stats pass through unchanged, with
                    // `apName` and `signalAp` still null.
                    localWireless
                }
            }
            .replay(1)
            .refCount()

    /**
     * Maps the controller's raw Wi-Fi experience value to `WifiExperience`, and turns its
     * per-period statistics into a history.
     */
    override val wifiExperience: Flowable<DeviceStatistics.WifiExperience> = sharedUnifiDeviceInfo
            .map { unifiDeviceInfo ->
                if (unifiDeviceInfo is ApiDataState.Available) {
                    // `current` is null when the controller has no experience value.
                    DeviceStatistics.WifiExperience(
                            current = unifiDeviceInfo.data.wifiExperience?.let { WifiExperience.fromValue(it) },
                            history = unifiDeviceInfo.data.statistics
                                    ?.mapNotNull { stats ->
                                        if (stats.timestamp != null && stats.wifiExperience != null)
                                            // Entries missing either a timestamp or a value are
                                            // dropped by `mapNotNull`, so an empty statistics list
                                            // gives an empty history. A missing list gives null.
                                            DeviceStatistics.WifiExperience.Record(stats.timestamp, stats.wifiExperience)
                                        else null
                                    }
                    )
                } else {
                    // While controller data is loading or has failed, both `current` and `history`
                    // are null.
                    DeviceStatistics.WifiExperience(null, null)
                }
            }
            .replay(1)
            .refCount()
}
