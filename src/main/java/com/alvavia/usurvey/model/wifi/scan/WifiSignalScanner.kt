/*
 * Declares a reactive source of Wi-Fi scan data: `signals` emits whole sets of `Signal` readings,
 * and other streams report the supported bands and IEEE modes and whether scan throttling is
 * enabled. `Signal` compares equal only when every field matches, but hashes on the BSSID alone.
 * So several readings of one access point can sit in the same set, sharing a hash bucket.
 */
package com.alvavia.usurvey.model.wifi.scan

import com.alvavia.usurvey.mac.HwAddress
import com.alvavia.usurvey.wifi.IeeeMode
import com.alvavia.usurvey.wifi.WifiBand
import com.alvavia.usurvey.wifi.WifiChannelWidth
import com.alvavia.usurvey.wifi.WifiSecurityType
import com.alvavia.usurvey.wifi.WifiSignalStrength
import io.reactivex.Completable
import io.reactivex.Flowable

interface WifiSignalScanner {

    data class Signal(
            val ssid: String?,
            val bssid: HwAddress,
            val channelWidth: WifiChannelWidth,
            val frequency: Int,
            val centerFrequency: Int,
            val signal: WifiSignalStrength,
            val operatorFriendlyName: String?,
            val venueName: String?,
            val securityType: WifiSecurityType,
            val ieeeMode: IeeeMode?,
            val wifiRTTSupport: Boolean?,
            val lastSeenAt: Long
    ) {
        /**
         * Every constructor field takes part, including `lastSeenAt`, so two readings of one BSSID
         * taken at different times are not equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Signal) return false
            return ssid == other.ssid
                    && bssid == other.bssid
                    && channelWidth == other.channelWidth
                    && frequency == other.frequency
                    && centerFrequency == other.centerFrequency
                    && signal == other.signal
                    && operatorFriendlyName == other.operatorFriendlyName
                    && venueName == other.venueName
                    && securityType == other.securityType
                    && ieeeMode == other.ieeeMode
                    && wifiRTTSupport == other.wifiRTTSupport
                    && lastSeenAt == other.lastSeenAt
        }

        /**
         * This is consistent with `equals`, because equal signals always share a BSSID. Readings
         * that differ only in, say, `signal` collide here but remain separate set members.
         */
        override fun hashCode(): Int {
            return bssid.hashCode()
        }
    }

    /**
     * Each emission is a complete set of readings rather than a single signal.
     */
    val signals: Flowable<Set<Signal>>

    val supportedBands: Flowable<Set<WifiBand>>

    val supportedModes: Flowable<Set<IeeeMode>>

    val disableScanningToken: Completable

    fun isScanThrottlingEnabled(): Flowable<Boolean>

}
