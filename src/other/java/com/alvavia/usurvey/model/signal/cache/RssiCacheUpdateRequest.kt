/*
 * One reading for an id: rssi is appended to history, and bestRssi is compared with the stored
 * best.
 */
package com.alvavia.usurvey.model.signal.cache

import com.alvavia.usurvey.datamodel.SignalStrength

data class RssiCacheUpdateRequest(
        val id: Long,
        val rssi: SignalStrength,
        val bestRssi: SignalStrength
)
