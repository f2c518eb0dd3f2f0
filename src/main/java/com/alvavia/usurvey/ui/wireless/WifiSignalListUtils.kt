/*
 * Turns a stream of an optional Wi-Fi network into the rows of a signal list, with one row per
 * access point signal and dividers between them. The extension joins the network stream with
 * stored device info, per-signal statistics and discovery results through combineLatest. No list
 * appears until every source has emitted once, and each later emission from any source rebuilds
 * the whole list. Discovery results are keyed by a device id built from hardware addresses and
 * matched against each signal's BSSID to choose the icon, title and subtitle. Lists equal to the
 * previous one are dropped before they reach subscribers.
 */
package com.alvavia.usurvey.ui.wireless

import android.content.Context
import android.os.Build

import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.usurvey.mac.DeviceId
import com.alvavia.usurvey.model.device.DeviceInfo
import com.alvavia.usurvey.model.device.DeviceManager
import com.alvavia.usurvey.model.discovery.DiscoveryManager
import com.alvavia.usurvey.model.wifi.survey.WifiNetwork
import com.alvavia.usurvey.model.wifi.survey.stats.WifiSignalStatistics
import com.alvavia.usurvey.ui.R
import com.alvavia.usurvey.ui.app.wireless.wifi.WifiBadgeCreators
import com.alvavia.usurvey.ui.app.wireless.wifi.network.WifiSignalAdapter
import com.alvavia.usurvey.ui.discovery.icon
import com.alvavia.usurvey.ui.model.Image
import com.alvavia.usurvey.ui.model.Text
import com.alvavia.usurvey.ui.resources.AppTheme
import com.alvavia.usurvey.ui.view.badge.SimpleBadge
import com.alvavia.usurvey.wifi.IeeeMode
import com.alvavia.usurvey.wifi.WifiSignalID

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.Function4

/**
 * Holds no state; implementing it brings the extension into scope for the implementer's Flowables.
 */
interface WifiSignalListUtils {

    /**
     * A null network yields an empty list, because both the icon check and the signal loop
     * short-circuit on null.
     */
    fun Flowable<NullableValue<WifiNetwork>>.asNetworkApList(
            deviceManager: DeviceManager,
            discoveryManager: DiscoveryManager,
            signalStatisticsManager: WifiSignalStatistics.Manager
    ): Flowable<List<WifiSignalAdapter.Item>> = Flowable
            .combineLatest(
                    this,
                    deviceManager.observeAll(),
                    signalStatisticsManager.all,
                    discoveryManager.discover().toFlowable(BackpressureStrategy.LATEST),
                    Function4 { nullableNetwork: NullableValue<WifiNetwork>,
                                deviceStates: Map<DeviceId, DeviceInfo>,
                                signalStats: Map<WifiSignalID, WifiSignalStatistics>,
                                (discoveredDevices) ->
                        val network = nullableNetwork.component1()
                        // Discovered devices without a hardware address are skipped, and if two
                        // map to the same id, toMap keeps the later one; a null discovery result
                        // gives an empty map.
                        val deviceScanEntries = discoveredDevices
                                ?.mapNotNull { it.hwAddress?.let { hwa -> DeviceId.asDeviceId(hwa) to it } }
                                ?.toMap()
                                ?: emptyMap()

                        val items = mutableListOf<WifiSignalAdapter.Item>()

                        // Icons are shown only when at least one AP of the network was found by discovery
                        val isNetworkDevice = network?.allSignals?.any { deviceScanEntries[DeviceId.asDeviceId(it.bssid)] != null } ?: false

                        // Strongest-first ordering happens only on Android P and later; older
                        // versions keep the network's own signal order.
                        network?.allSignals
                                ?.let {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) it.sortedByDescending { it.signalStrength }
                                    else it
                                }
                                ?.forEachIndexed { index, signal ->
                                    val deviceId = DeviceId.asDeviceId(signal.bssid)
                                    // Stored device state and the discovery entry share the same
                                    // key, so one BSSID-derived id looks up both.
                                    val deviceInfo = deviceStates[deviceId]
                                    val deviceScanResult = deviceScanEntries[deviceId]
                                    val wifiSignalId = signal.id
                                    // If any access point of the network was discovered, every row
                                    // gets an icon, with a tinted generic router for access points
                                    // that discovery missed; otherwise no row has an icon.
                                    val icon = when {
                                        isNetworkDevice -> deviceScanResult?.icon(false)
                                                ?: Image.Res(R.drawable.ic_router_generic_48).tinted(AppTheme.Color.ICON_SECONDARY)
                                        else -> Image.None
                                    }
                                    // Title priority is the discovery display name, then the
                                    // custom name joined with the colon-separated BSSID, then the
                                    // BSSID alone.
                                    val title = when {
                                        deviceScanResult?.displayName != null -> Text.String(deviceScanResult!!.displayName!!)
                                        deviceInfo?.customName != null -> Text.String("%1s ∙ %2s".format(deviceInfo!!.customName, signal.bssid.format(":")))
                                        else -> Text.String("${signal.bssid.format(":")}")
                                    }
                                    // When discovery knows the device, the subtitle falls back to
                                    // the BSSID because the title already shows the device's name;
                                    // otherwise it shows the vendor name, or the unknown-vendor
                                    // string.
                                    val body = when {
                                        deviceScanResult != null -> Text.String("${signal.bssid.format(":")}")
                                        signal.vendor != null -> Text.String("${signal.vendor?.name}")
                                        else -> Text.Resource(R.string.vendor_unknown)
                                    }
                                    // The channel text needs a Context, so it is built later by
                                    // the factory; its id comes from the signal's string form.
                                    val title2 = Text.Factory(id = "${signal}.channel",
                                            factory = { context: Context -> context.getString(R.string.channel_with_frequency_format).format(signal.channel, signal.frequency) })
                                    val progressInfo = signal.signalStrength
                                    // The right-hand value is the best strength recorded in
                                    // statistics for this signal, or the current strength when no
                                    // statistics exist yet.
                                    val rightIndicator = signalStats[signal.id]?.best
                                            ?: signal.signalStrength
                                    // The linked badge comes first, and a Wi-Fi type badge is
                                    // added only for AX signals; the list is empty when neither
                                    // applies.
                                    val badges = run {
                                        mutableListOf<SimpleBadge.Model>().apply {
                                            if (signal.linked) {
                                                add(WifiBadgeCreators.linked())
                                            }
                                            if (signal.ieeeMode == IeeeMode.AX) {
                                                add(WifiBadgeCreators.wifiType(signal.ieeeMode))
                                            }
                                        }
                                    }
                                    items += WifiSignalAdapter.Item.Signal(
                                            signalId = wifiSignalId,
                                            title = title,
                                            subtitle = body,
                                            frequency = title2,
                                            icon = icon,
                                            signal = progressInfo,
                                            signalBest = rightIndicator,
                                            badges = badges
                                    )

                                    // No divider follows the last signal, so three signals give
                                    // signal, divider, signal, divider, signal. Sorting keeps the
                                    // size, so this check against the unsorted list still matches
                                    // the iterated one.
                                    if (index != network.allSignals.size - 1) {
                                        items += WifiSignalAdapter.Item.Divider(signal.id.bssid)
                                    }
                                }

                        // Exposes the mutable list to callers as a read-only List.
                        items as List<WifiSignalAdapter.Item>
                    })
            .distinctUntilChanged()
}
