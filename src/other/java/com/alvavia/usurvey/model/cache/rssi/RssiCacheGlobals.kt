/*
 * Shared history capacity and the rssi recorded when a signal is lost.
 */
package com.alvavia.usurvey.model.cache.rssi

object RssiCacheGlobals {

    val SIZE: Int = 30
    val SIGNAL_LOST_RSSI: Int = -100
}
