/*
 * Holds one access point seen by a scan: its names, radio frequency and optional width and centre,
 * signal level as RSSI and percent, last-seen time, optional operator and venue names, and
 * security type.
 */
package com.alvavia.usurvey.model.wifi.scanner

import com.alvavia.usurvey.model.wifi.survey.WifiSecurityType

data class WifiScannerResult(
        val ssid: String,
        val bssid: String,
        val channelWidth: Int?,
        val frequency: Int,
        val centerFrequency: Int?,
        val rssi: Int,
        val signalStrengthPercent: Int,
        val lastSeenTimestamp: Long,
        val operatorFriendlyName: String?,
        val venueName: String?,
        val securityType: WifiSecurityType
)
