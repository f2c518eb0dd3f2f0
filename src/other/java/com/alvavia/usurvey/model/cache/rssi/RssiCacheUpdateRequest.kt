/*
 * One scan reading per id; a null rssi is stored as signal-lost.
 */
package com.alvavia.usurvey.model.cache.rssi

data class RssiCacheUpdateRequest(
        val id: Long,
        val rssi: Int?,
        val bestRssi: Int,
        val bestSignalLevelPercentage: Int
)
