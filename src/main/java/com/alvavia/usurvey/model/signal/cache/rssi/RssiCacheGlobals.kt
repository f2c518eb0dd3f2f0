package com.alvavia.usurvey.model.signal.cache.rssi

/**
 * Shared constants for RSSI caches.
 */
object RssiCacheGlobals {
    // Number of cached elements in graphs.
    val SIZE = 30

    /**
     * dBm value used to represent a lost signal.
     */
    val SIGNAL_LOST_RSSI = -100
}
