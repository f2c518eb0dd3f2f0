/*
 * Converts an Android ScanResult into the app's WifiInfo, with one extension per derived field.
 * Values that exist only from SDK 23 fall back on older devices: width 20 MHz, center equal to the
 * primary frequency, names null. Center-frequency derivation reuses the channel-width extraction.
 */
package com.alvavia.usurvey.model.wifi.scanner

import android.net.wifi.ScanResult
import android.os.Build
import com.alvavia.usurvey.model.wifi.survey.WifiSecurityType
import com.alvavia.usurvey.utility.calculateSignalLevel
import timber.log.Timber
import kotlin.math.abs

/**
 * A null SSID or BSSID becomes an empty string so WifiInfo can keep non-null fields.
 */
fun ScanResult.toUSurveyScanResult(): WifiInfo {
    return WifiInfo(
            ssid = this.SSID ?: "",
            bssid = this.BSSID ?: "",
            channelWidth = extractChannelWidth(),
            frequency = this.frequency,
            centerFrequency = extractCenterFrequency(),
            rssi = this.level,
            signalStrengthPercent = extractSignalStrengthPercentage(),
            lastSeenTimestamp = this.timestamp,
            operatorFriendlyName = extractOperatorFriendlyName(),
            venueName = extractVenueName(),
            securityType = extractSecurityType())

}

fun ScanResult.extractChannelWidth(): ChannelWidth {
    return if (Build.VERSION.SDK_INT >= 23) {
        when (channelWidth) {
            ScanResult.CHANNEL_WIDTH_20MHZ -> ChannelWidth.MHZ_20
            ScanResult.CHANNEL_WIDTH_40MHZ -> ChannelWidth.MHZ_40
            ScanResult.CHANNEL_WIDTH_80MHZ -> ChannelWidth.MHZ_80
            ScanResult.CHANNEL_WIDTH_160MHZ -> ChannelWidth.MHZ_160
            ScanResult.CHANNEL_WIDTH_80MHZ_PLUS_MHZ -> ChannelWidth.MHZ_80_80
            else -> {
                // An unrecognised width code is logged and treated as 20 MHz, matching the pre-23
                // default.
                Timber.e("UNKNOWN CHANNEL WIDTH ${channelWidth}")
                ChannelWidth.MHZ_20
            }
        }
    } else ChannelWidth.MHZ_20
}

/**
 * True only for 40 MHz channels whose center lies at least 20 MHz, half of 40, from the primary
 * frequency.
 */
private fun isExtensionFrequency(scanResult: ScanResult, wiFiWidth: ChannelWidth, centerFrequency: Int) = ChannelWidth.MHZ_40 == wiFiWidth && abs(scanResult.frequency - centerFrequency) >= ChannelWidth.MHZ_40.segmentWidth / 2

fun ScanResult.extractCenterFrequency(): Int {
    return if (Build.VERSION.SDK_INT >= 23) {
        val cf0 = centerFreq0

        // Zero means no center was reported. Example: 40 MHz, primary 5180, centerFreq0 5200
        // differ by 20, so the result is the midpoint (5200 + 5180) / 2 = 5190; otherwise
        // centerFreq0 is returned.
        if (cf0 == 0) frequency
        else if (isExtensionFrequency(this, extractChannelWidth(), cf0)) {
            (cf0 + frequency) / 2
        } else {
            cf0
        }
    } else frequency
}

/**
 * Passes centerFreq1 through as reported, giving null instead of a default before SDK 23.
 */
fun ScanResult.extractCenterFrequency1(): Int? {
    return if (Build.VERSION.SDK_INT >= 23) {
        centerFreq1
    } else null
}

/**
 * The platform CharSequence becomes a String; null when absent or below SDK 23.
 */
fun ScanResult.extractOperatorFriendlyName(): String? {
    return if (Build.VERSION.SDK_INT >= 23) {
        operatorFriendlyName?.toString()
    } else null
}

fun ScanResult.extractVenueName(): String? {
    return if (Build.VERSION.SDK_INT >= 23) {
        venueName?.toString()
    } else null
}

fun ScanResult.extractSignalStrengthPercentage(): Int {
    return level.calculateSignalLevel()
}

fun ScanResult.extractSecurityType(): WifiSecurityType {
    val caps = capabilities

    // Branch order matters: any text containing "wpa2" also contains "wpa", so WPA2 is tested
    // first, and PSK precedes EAP, so text listing both maps to PSK. Matching ignores case.
    return when {
        // WPA2-PSK
        caps.contains("wpa2", true) &&
                caps.contains("psk", true) -> WifiSecurityType.WPA2_PSK

        // WPA2-EAP (Enterprise mode)
        caps.contains("wpa2", true) &&
                caps.contains("eap", true) -> WifiSecurityType.WPA2_EAP

        // WPA2 (however security might be PSK or EAP)
        caps.contains("wpa2", true) -> WifiSecurityType.WPA2

        // WPA-PSK
        caps.contains("wpa", true) &&
                caps.contains("psk", true) -> WifiSecurityType.WPA_PSK

        // WPA-EAP (Enterprise mode)
        caps.contains("wpa", true) &&
                caps.contains("eap", true) -> WifiSecurityType.WPA_EAP

        // WPA (however security might be PSK or EAP)
        caps.contains("wpa", true) -> WifiSecurityType.WPA

        // WEP
        caps.contains("wep", true) -> WifiSecurityType.WEP

        // No password required
        else -> WifiSecurityType.OPEN
    }
}
