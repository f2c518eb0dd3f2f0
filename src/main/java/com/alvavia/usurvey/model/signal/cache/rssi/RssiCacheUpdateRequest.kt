/*
 * One scanned reading for an id: its current strength and the best strength reported.
 */
package com.alvavia.usurvey.model.signal.cache.rssi

import com.alvavia.usurvey.wifi.WifiSignalStrength

data class RssiCacheUpdateRequest(
        val id: Long,
        val rssi: WifiSignalStrength,
        val bestRssi: WifiSignalStrength
)
