/*
 * Turns raw scan results into the survey's shared signal and network streams. Each signal gets a
 * channel and band derived from its frequency, a vendor looked up by BSSID, and a linked flag that
 * is true for the BSSID of the current connection. The networks stream is built from the signals
 * stream, so both use the same enriched data. Each stream replays its latest set to new
 * subscribers and shares one upstream subscription while at least one subscriber remains.
 */
package com.alvavia.usurvey.model.wifi.survey

import com.alvavia.lib.utils.rx.nullability.NullableValue
import com.alvavia.usurvey.logging.Logging
import com.alvavia.usurvey.model.vendor.Vendor
import com.alvavia.usurvey.model.wifi.connection.WifiConnection
import com.alvavia.usurvey.model.wifi.scan.WifiSignalScanner
import com.alvavia.usurvey.wifi.WifiBand
import com.alvavia.usurvey.wifi.WifiChannelUtils
import io.reactivex.Flowable
import io.reactivex.rxkotlin.Flowables
import timber.log.Timber

class WifiSurveyManagerImpl(
        wifiScanner: WifiSignalScanner,
        wifiConnectionManager: WifiConnection.Manager,
        vendorManager: Vendor.Manager
) : WifiSurveyManager {

    override val signals: Flowable<Set<WifiSignal>>
    override val networks: Flowable<Set<WifiNetwork>>

    init {
        // Any state other than Connected maps to a wrapped null BSSID, so no signal is marked
        // linked while disconnected.
        val connectionBssids = wifiConnectionManager.connectionState
                .map { NullableValue((it as? WifiConnection.State.Connected)?.bssid) }
                .distinctUntilChanged()

        // combineLatest emits nothing until all three sources have emitted once, then recomputes
        // the whole set whenever any one changes. onBackpressureLatest keeps only the newest
        // combination when downstream is slower.
        this.signals = Flowables.combineLatest(
                connectionBssids,
                wifiScanner.signals,
                vendorManager.directory.toFlowable()
        ).onBackpressureLatest()
                .map { (bssid, signalSet, directory) ->
                    signalSet.map { signal ->
                        this.toWifiSignal(signal, directory, bssid.value == signal.bssid)
                    }.toSet()
                }
                .distinctUntilChanged()
                .doOnNext { Timber.v(Logging.withTreadPrefix("Wifi Survey manager signals emission - ${it.size} signals")) }
                .replay(1)
                .refCount()

        // Signals sharing a networkId are grouped, and each group becomes one WifiNetwork. An
        // empty signal set gives an empty network set.
        this.networks = signals
                .map { signalSet ->
                    signalSet.groupBy { it.networkId }
                            .map { WifiNetwork(it.value.toSet()) }
                            .toSet()
                }
                .distinctUntilChanged()
                .doOnNext { Timber.v(Logging.withTreadPrefix("Wifi Survey manager networs emission - ${it.size} networks")) }
                .replay(1)
                .refCount()

    }

    /**
     * A frequency with no known channel falls back to DEFAULT_CHANNEL, and one with no known band
     * falls back to 2.4 GHz, so every signal carries a channel and a band.
     */
    private fun toWifiSignal(signal: WifiSignalScanner.Signal, vendorDirectory: Vendor.Directory, linked: Boolean) = WifiSignal(
            ssid = signal.ssid,
            bssid = signal.bssid,
            ieeeMode = signal.ieeeMode,
            channelWidth = signal.channelWidth,
            channel = WifiChannelUtils.frequencyToChannel(signal.frequency) ?: DEFAULT_CHANNEL,
            frequency = signal.frequency,
            band = WifiChannelUtils.bandForFrequency(signal.frequency) ?: WifiBand.GHZ_2_4,
            centerFrequency = signal.centerFrequency,
            signalStrength = signal.signal,
            operatorFriendlyName = signal.operatorFriendlyName,
            venueName = signal.venueName,
            securityType = signal.securityType,
            vendor = vendorDirectory.getVendor(signal.bssid),
            wifiRTTSupport = signal.wifiRTTSupport,
            lastSeenAt = signal.lastSeenAt,
            linked = linked
    )

    companion object {
        private const val DEFAULT_CHANNEL = 1
    }

}
