/*
 * Converts platform Wi-Fi scan results into the app's WifiScannerResult model. toUSurveyScanResult
 * copies the plain fields and hands the rest to the extract helpers below. Fields the platform
 * offers only from API 23 come back null on older devices. The security type is inferred by
 * keyword matching on the capabilities string.
 */
package com.alvavia.usurvey.utility

import android.net.wifi.ScanResult
import android.os.Build

import com.alvavia.usurvey.model.wifi.scanner.WifiScannerResult
import com.alvavia.usurvey.model.wifi.survey.WifiSecurityType

import timber.log.Timber

/**
 * A null SSID or BSSID becomes an empty string. level keeps the raw dBm reading, and signalLevel
 * holds the value derived from it.
 */
fun android.net.wifi.ScanResult.toUSurveyScanResult() = WifiScannerResult(
    ssid = this.SSID ?: "",
    bssid = this.BSSID ?: "",
    channelWidth = this.extractChannelWidth(),
    centerFreq0 = this.extractCenterFrequency(),
    frequency = this.frequency,
    level = this.level,
    signalLevel = this.extractSignalStrengthPercentage(),
    timestamp = this.timestamp,
    operatorFriendlyName = this.extractOperatorFriendlyName(),
    venueName = this.extractVenueName(),
    wifiSecurityType = this.extractSecurityType()
)

// Maps the platform channel width codes to a width in MHz
fun android.net.wifi.ScanResult.extractChannelWidth(): Int? {
    return if (Build.VERSION.SDK_INT >= 23) {
        when (this.channelWidth) {
            0 -> {
                20
            }
            1 -> {
                40
            }
            2 -> {
                80
            }
            3 -> {
                160
            }
            // Codes 3 and 4 both yield 160, so the two cannot be told apart after mapping.
            4 -> {
                160
            }
            else -> {
                // Any other code is logged as an error, and the width is left null rather than
                // guessed.
                Timber.e("UNKNOWN CHANNEL WIDTH ${this.channelWidth}")
                null
            }
        }
    } else {
        null
    }
}

fun android.net.wifi.ScanResult.extractCenterFrequency(): Int? {
    return if (Build.VERSION.SDK_INT >= 23) {
        this.centerFreq0
    } else {
        null
    }
}

fun android.net.wifi.ScanResult.extractOperatorFriendlyName(): String? {
    return if (Build.VERSION.SDK_INT >= 23) {
        this.operatorFriendlyName?.toString()
    } else {
        null
    }
}

fun android.net.wifi.ScanResult.extractVenueName(): String? {
    return if (Build.VERSION.SDK_INT >= 23) {
        this.venueName?.toString()
    } else {
        null
    }
}

fun android.net.wifi.ScanResult.extractSignalStrengthPercentage(): Int {
    return this.level.calculateSignalLevel()
}

fun android.net.wifi.ScanResult.extractSecurityType(): WifiSecurityType {
    val capabilities = this.capabilities
    val wpa = "wpa"
    val wpa2 = "wpa2"
    val wep = "wep"
    val psk = "psk"
    val eap = "eap"
    // Order matters here because every string containing wpa2 also contains wpa, so the wpa2
    // branches must come first; [WPA2-PSK-CCMP] would otherwise be classed as WPA_PSK. Within each
    // family PSK is checked before EAP, so a string naming both yields the PSK type.
    return when {
        capabilities.contains(
            wpa2,
            ignoreCase = true
        ) && capabilities.contains(
            psk,
            ignoreCase = true
        ) -> WifiSecurityType.WPA2_PSK
        capabilities.contains(
            wpa2,
            ignoreCase = true
        ) && capabilities.contains(
            eap,
            ignoreCase = true
        ) -> WifiSecurityType.WPA2_EAP
        capabilities.contains(
            wpa2,
            ignoreCase = true
        ) -> WifiSecurityType.WPA2
        capabilities.contains(
            wpa,
            ignoreCase = true
        ) && capabilities.contains(
            psk,
            ignoreCase = true
        ) -> WifiSecurityType.WPA_PSK
        capabilities.contains(
            wpa,
            ignoreCase = true
        ) && capabilities.contains(
            eap,
            ignoreCase = true
        ) -> WifiSecurityType.WPA_EAP
        capabilities.contains(
            wpa,
            ignoreCase = true
        ) -> WifiSecurityType.WPA
        // WEP is reached only when no wpa token is present, and a string with none of the tokens
        // is treated as OPEN.
        capabilities.contains(
            wep,
            ignoreCase = true
        ) -> WifiSecurityType.WEP
        else -> WifiSecurityType.OPEN
    }
}
