/*
 * Holds one immutable access-point sighting and derives identifiers, availability, occupied
 * spectrum and a rough distance from it. The id, siteID, signalStrength and distance are computed
 * once at construction, while available and frequencyRange are recomputed on each read.
 */
package com.alvavia.usurvey.model.signal.wifi.survey

import com.alvavia.usurvey.Globals
import com.alvavia.usurvey.datamodel.SignalStrength
import com.alvavia.usurvey.model.mac.HwAddress
import com.alvavia.usurvey.model.signal.wifi.scanner.ChannelWidth

import java.util.Comparator

import kotlin.math.abs
import kotlin.math.log10
import kotlin.math.pow

data class WifiSurveyResult(
        val ssid: String,
        val hwAddress: HwAddress,
        val channelWidth: ChannelWidth,
        val channel: Int,
        val frequency: Int,
        val centerFrequency: Int,
        val lestSignal: SignalStrength,
        val bestSignal: SignalStrength,
        val lastSeenTimestamp: Long,
        val operatorFriendlyName: String?,
        val venueName: String?,
        val securityType: WifiSecurityType,
        val vendorName: String?,
        val linked: Boolean,
        val rssiHystory: List<SignalStrength>
) {
    /**
     * 32-bit string hash widened to Long, so distinct access points can collide.
     */
    val id: Long = (hwAddress.toString() + ssid + securityType).hashCode().toLong()
    /**
     * Groups access points by SSID plus security type, and falls back to the hardware address when
     * the SSID is blank; the Int sum wraps before widening.
     */
    val siteID: Long = if (ssid.isNotBlank()) (ssid.hashCode() + securityType.name.hashCode()).toLong() else (hwAddress.hashCode() + securityType.name.hashCode()).toLong()

    val available: Boolean get() = (lastSeenTimestamp > System.currentTimeMillis() - Globals.Wifi.resultAvailabilityTimeoutMillis)
    /**
     * Fixed at construction, so unlike available it never switches to Unavailable as the result
     * ages.
     */
    val signalStrength: SignalStrength = if (available) lestSignal else SignalStrength.Unavailable

    /**
     * Center 5210 with segmentWidth 80 gives 5170..5250 inclusive; odd widths truncate under
     * integer division.
     */
    val frequencyRange: IntRange get() = IntRange(centerFrequency - channelWidth.segmentWidth / 2, centerFrequency + channelWidth.segmentWidth / 2)

    // d (m) = 10^((27.55 - 20 * log10(f(MHz)) + abs(Signal Level)) / 20)
    val distanceApproxMeters = 10.0.pow((DISTANCE_MHZ_M - 20 * log10(frequency.toDouble()) + abs(lestSignal.dbm)) / 20.0)

    companion object {
        // Free-space constant for MHz and metres; 2412 MHz at -60 dBm gives (27.55 - 67.65 + 60) /
        // 20 ≈ 0.995, about 9.9 m.
        private const val DISTANCE_MHZ_M = 27.55

        // Compares hardware addresses only, so results sharing an address sort as equal.
        val COMPARATOR = Comparator<WifiSurveyResult> { a, b -> a.hwAddress.compareTo(b.hwAddress) }
        val COMPARATOR_FREQUENCY = Comparator<WifiSurveyResult> { a, b -> a.frequency.compareTo(b.frequency) }
    }
}
