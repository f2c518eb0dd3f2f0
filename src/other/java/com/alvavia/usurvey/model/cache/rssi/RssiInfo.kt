/*
 * Holds an id, best reading, percentage and history list; equality compares all four.
 */
package com.alvavia.usurvey.model.cache.rssi

data class RssiInfo(
    val id: Long,
    val bestRssi: Int,
    val bestSignalLevelPercentage: Int,
    val rssiHistory: List<Int>
)
