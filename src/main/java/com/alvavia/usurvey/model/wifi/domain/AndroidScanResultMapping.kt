/*
 * Derives survey values from an Android ScanResult through extension functions: IEEE mode,
 * last-seen wall-clock time, channel width, center frequencies, hotspot venue and operator names,
 * round-trip-time responder support, and a security type parsed from the capabilities text. On
 * releases that lack a field, each API-gated function returns a fallback instead: 20 MHz, the
 * primary frequency, or null. localCenterFrequency relies on localChannelWidth. lastSeenAt relies
 * on a boot time that is captured once, when the object initializes.
 */
package com.alvavia.usurvey.model.wifi.domain

import android.net.wifi.ScanResult
import android.os.Build
import android.os.SystemClock
import com.alvavia.usurvey.logging.Logging
import com.alvavia.usurvey.wifi.IeeeMode
import com.alvavia.usurvey.wifi.WifiChannelWidth
import com.alvavia.usurvey.wifi.WifiSecurityType
import java.util.Locale
import kotlin.math.abs
import timber.log.Timber

object AndroidScanResultMapping : AndroidIeeeModeMapping {

    /**
     * Approximate boot instant in epoch milliseconds, computed as the current wall time minus the
     * milliseconds elapsed since boot, so adding a since-boot offset to it yields a wall-clock
     * time.
     */
    private val systemBootTimeMillis = System.currentTimeMillis() - SystemClock.elapsedRealtime()

    /**
     * wifiStandard exists only from Android R, so older releases report null.
     */
    val ScanResult.ieeeMode: IeeeMode?
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) wifiStandard.asIeeeMode() else null

    fun ScanResult.lastSeenAt(): Long {
        return systemBootTimeMillis + timestamp / 1000 // Convert from microseconds to milliseconds
    }

    /**
     * Unlisted width codes are logged as a warning and treated as 20 MHz, and every result before
     * Android M is also treated as 20 MHz.
     */
    fun ScanResult.localChannelWidth(): WifiChannelWidth {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            when (channelWidth) {
                ScanResult.CHANNEL_WIDTH_20MHZ -> WifiChannelWidth.MHZ_20
                ScanResult.CHANNEL_WIDTH_40MHZ -> WifiChannelWidth.MHZ_40
                ScanResult.CHANNEL_WIDTH_80MHZ -> WifiChannelWidth.MHZ_80
                ScanResult.CHANNEL_WIDTH_160MHZ -> WifiChannelWidth.MHZ_160
                ScanResult.CHANNEL_WIDTH_80MHZ_PLUS_MHZ -> WifiChannelWidth.MHZ_80_80
                else -> {
                    Timber.w(Logging.withTreadPrefix("UNKNOWN CHANNEL WIDTH ${channelWidth}"))
                    WifiChannelWidth.MHZ_20
                }
            }
        } else {
            WifiChannelWidth.MHZ_20
        }
    }

    /**
     * True only for 40 MHz channels whose primary frequency lies at least half of
     * MHZ_40.segmentWidth away from the reported center.
     */
    private fun isExtensionFrequency(scanResult: ScanResult, wiFiWidth: WifiChannelWidth, centerFrequency: Int): Boolean {
        return WifiChannelWidth.MHZ_40 == wiFiWidth && abs(scanResult.frequency - centerFrequency) >= WifiChannelWidth.MHZ_40.segmentWidth / 2
    }

    fun ScanResult.localCenterFrequency(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            when {
                // A zero centerFreq0 falls back to the primary frequency. For an extension primary
                // the midpoint is used, so frequency 2412 with centerFreq0 2452 gives 2432.
                centerFreq0 == 0 -> frequency
                isExtensionFrequency(this, localChannelWidth(), centerFreq0) -> (centerFreq0 + frequency) / 2
                else -> centerFreq0
            }
        } else {
            frequency
        }
    }

    fun ScanResult.localSecondaryCenterFrequency(): Int? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            centerFreq1
        } else {
            null
        }
    }

    fun ScanResult.localOperatorFriendlyName(): String? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            operatorFriendlyName?.toString()
        } else {
            null
        }
    }

    fun ScanResult.localVenueName(): String? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            venueName?.toString()
        } else {
            null
        }
    }

    fun ScanResult.localRoundTripTimeSupport(): Boolean? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            is80211mcResponder()
        } else {
            null
        }
    }

    fun ScanResult.localSecurityType(): WifiSecurityType {
        // Substrings of the lowercased text are matched in a fixed order: WPA3 before SAE, and
        // WPA2/RSN before plain WPA, because "wpa" also occurs inside "wpa2" and "wpa3". For
        // example, "[WPA2-PSK-CCMP][ESS]" gives WPA2_PSK, "[RSN-SAE-CCMP]" gives WPA3_SAE, and
        // text with none of the markers gives OPEN.
        val security = capabilities.lowercase(Locale.US)
        return when {
            security.contains(WPA3) -> WifiSecurityType.WPA3
            security.contains(WPA3_SAE) -> WifiSecurityType.WPA3_SAE
            security.contains(WPA2) || security.contains(RSN) -> when {
                security.contains(PSK) -> WifiSecurityType.WPA2_PSK
                security.contains(EAP) -> WifiSecurityType.WPA2_EAP
                else -> WifiSecurityType.WPA2
            }
            security.contains(WPA) -> when {
                security.contains(PSK) -> WifiSecurityType.WPA_PSK
                security.contains(EAP) -> WifiSecurityType.WPA_EAP
                else -> WifiSecurityType.WPA
            }
            security.contains(WEP) -> WifiSecurityType.WEP
            else -> WifiSecurityType.OPEN
        }
    }

    private const val WPA3 = "wpa3"
    private const val WPA3_SAE = "sae"
    private const val RSN = "rsn"
    private const val WPA2 = "wpa2"
    private const val PSK = "psk"
    private const val EAP = "eap"
    private const val WPA = "wpa"
    private const val WEP = "wep"
}
