/*
 * Converts Android ScanResult objects into WifiScanner.Result values. toUSurveyScanResult is the
 * entry point and calls each extract helper in turn. Several helpers read fields that exist only
 * from API 23 (M) and return fixed fallbacks on older devices. extractCenterFrequency relies on
 * extractChannelWidth to decide whether the reported center needs correcting. The security type
 * comes from case-insensitive substring matches on the capabilities string.
 */
package com.alvavia.usurvey.model.signal.wifi.scanner

import android.net.wifi.ScanResult
import android.os.Build

import com.alvavia.usurvey.datamodel.SignalStrength
import com.alvavia.usurvey.model.signal.wifi.survey.WifiSecurityType

import timber.log.Timber

/**
 * Helpers for converting android.net.wifi.ScanResult -> com.alvavia.usurvey.model.signal.wifi.scanner.WifiScanner.Result.
 */

private const val WPA2 = "wpa2"
private const val RSN = "rsn"
private const val WPA = "wpa"
private const val PSK = "psk"
private const val EAP = "eap"
private const val WEP = "wep"

/**
 * A null SSID or BSSID becomes an empty string, so Result never holds null identifiers.
 */
fun ScanResult.toUSurveyScanResult(bootTimeMillis: Long): WifiScanner.Result {
    return WifiScanner.Result(
        ssid = this.SSID ?: "",
        bssid = this.BSSID ?: "",
        channelWidth = extractChannelWidth(),
        frequency = this.frequency,
        centerFrequency = extractCenterFrequency(),
        signal = SignalStrength.fromDbm(this.level),
        operatorFriendlyName = extractOperatorFriendlyName(),
        venueName = extractVenueName(),
        securityType = extractSecurityType(),
        lastSeenAt = lastSeenAt(bootTimeMillis)
    )
}

/**
 * ScanResult.timestamp counts microseconds since boot, so dividing by 1000 gives milliseconds; for
 * example, bootTimeMillis 1,000,000 with timestamp 5,000,000 gives 1,005,000.
 */
private fun ScanResult.lastSeenAt(bootTimeMillis: Long): Long
    = bootTimeMillis + (this.timestamp / 1000)

fun ScanResult.extractChannelWidth(): ChannelWidth =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        when (this.channelWidth) {
            ScanResult.CHANNEL_WIDTH_20MHZ -> ChannelWidth.MHZ_20
            ScanResult.CHANNEL_WIDTH_40MHZ -> ChannelWidth.MHZ_40
            ScanResult.CHANNEL_WIDTH_80MHZ -> ChannelWidth.MHZ_80
            ScanResult.CHANNEL_WIDTH_160MHZ -> ChannelWidth.MHZ_160
            ScanResult.CHANNEL_WIDTH_80MHZ_PLUS_MHZ -> ChannelWidth.MHZ_80_80
            else -> {
                // Unrecognised width values are logged and treated as 20 MHz instead of failing.
                Timber.e("UNKNOWN CHANNEL WIDTH ${this.channelWidth}")
                ChannelWidth.MHZ_20
            }
        }
    } else {
        ChannelWidth.MHZ_20
    }

/**
 * True only for 40 MHz results whose primary frequency lies at least 20 MHz from the reported
 * center.
 */
private fun isExtensionFrequency(scanResult: ScanResult, wiFiWidth: ChannelWidth, centerFrequency: Int): Boolean =
    // corrects a 40Mhz channel reported with the same center freq as one segment (correct center is in middle of the 40Mhz)
    ChannelWidth.MHZ_40 == wiFiWidth && Math.abs(scanResult.frequency - centerFrequency) >= ChannelWidth.MHZ_40.segmentWidth / 2

fun ScanResult.extractCenterFrequency(): Int =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val centerFreq0 = this.centerFreq0
        // A centerFreq0 of zero means no center was reported, so the primary frequency is used.
        if (centerFreq0 == 0) {
            this.frequency
        } else {
            // Example: frequency 5180 with centerFreq0 5200 is 20 MHz off, so the result is 5190;
            // with centerFreq0 5190 the value is kept.
            if (isExtensionFrequency(this, extractChannelWidth(), centerFreq0)) {
                (centerFreq0 + this.frequency) / 2
            } else {
                centerFreq0
            }
        }
    } else {
        this.frequency
    }

fun ScanResult.extractCenterFrequency1(): Int? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        this.centerFreq1
    } else {
        null
    }

fun ScanResult.extractOperatorFriendlyName(): String? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        this.operatorFriendlyName?.toString()
    } else
        null

fun ScanResult.extractVenueName(): String? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        this.venueName?.toString()
    } else
        null

fun ScanResult.extractSecurityType(): WifiSecurityType {
    val capabilities = this.capabilities
    // WPA2/RSN is tested before WPA because "wpa2" also contains "wpa"; within each family PSK
    // wins over EAP when both appear.
    return if (capabilities.contains(WPA2, true) || capabilities.contains(RSN, true)) {
        if (capabilities.contains(PSK, true))
            WifiSecurityType.WPA2_PSK
        else if (capabilities.contains(EAP, true))
            WifiSecurityType.WPA2_EAP
        else
            WifiSecurityType.WPA2
    } else if (capabilities.contains(WPA, true)) {
        if (capabilities.contains(PSK, true)) {
            WifiSecurityType.WPA_PSK
        } else if (capabilities.contains(EAP, true)) {
            WifiSecurityType.WPA_EAP
        } else {
            WifiSecurityType.WPA
        }
    } else if (capabilities.contains(WEP, true)) {
        WifiSecurityType.WEP
    } else {
        WifiSecurityType.OPEN
    }
}
