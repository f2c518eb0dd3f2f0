/*
 * Cached RSSI state for one id: the strongest reading seen and a bounded reading history.
 */
package com.alvavia.usurvey.model.signal.cache.rssi

import com.alvavia.usurvey.wifi.WifiSignalStrength

data class RssiInfo(
        val id: Long,
        val bestRssi: WifiSignalStrength,
        val rssiHistory: List<WifiSignalStrength>
)
