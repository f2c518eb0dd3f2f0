/*
 * Cached state for one id: its best RSSI and recent readings, oldest first.
 */
package com.alvavia.usurvey.model.signal.cache

import com.alvavia.usurvey.datamodel.SignalStrength

data class RssiInfo(
        val id: Long,
        val bestRssi: SignalStrength,
        val rssiHistory: List<SignalStrength>
)
