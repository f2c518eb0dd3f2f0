package com.alvavia.usurvey.model.wifi.scanner

import com.alvavia.usurvey.model.wifi.survey.WifiSecurityType

/**
 * Platform-independent copy of a scan result; SDK 23 fields fall back to 20 MHz width, primary
 * frequency or null.
 */
data class WifiInfo(
        /**
         * Returns the service set identifier (SSID) of the access point. The SSID is a string name that identifies
         * a network. Empty if the SSID is not available.
         */
        val ssid: String,
        /**
         * Returns the basic service set identifier (BSSID) of the access point. The BSSID is essentially the MAC address
         * of the access point's radio interface.
         */
        val bssid: String,
        /**
         * See [ScanResult.getChannelWidth] for further info.
         */
        val channelWidth: ChannelWidth,
        /**
         * Returns the primary 20 MHz frequency (in MHz) of the access point's channel.
         */
        val frequency: Int,
        /**
         * See [ScanResult.getCenterFreq0] for further info.
         */
        val centerFrequency: Int,

        /**
         * Returns the detected signal level in dBm, also known as the RSSI (Received Signal Strength Indicator).
         */
        val rssi: Int,
        /**
         * Calculated based on the value of [ScanResult.getLevel].
         */
        val signalStrengthPercent: Int,

        /**
         * Returns the timestamp, in microseconds (since boot), when this result was last seen.
         */
        val lastSeenTimestamp: Long,

        /**
         * See [ScanResult.getOperatorFriendlyName] for further info. Available only on SDK 23+, otherwise null.
         */
        val operatorFriendlyName: String?,

        /**
         * See [ScanResult.getVenueName] for further info. Available only on SDK 23+, otherwise null.
         */
        val venueName: String?,

        /**
         * Calculated security type based on [ScanResult.capabilities].
         */
        val securityType: WifiSecurityType
)
