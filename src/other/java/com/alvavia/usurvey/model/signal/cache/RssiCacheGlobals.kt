/*
 * Groups shared cache constants: a history size and a signal-lost RSSI.
 */
package com.alvavia.usurvey.model.signal.cache

object RssiCacheGlobals {
    val SIZE = 30
    val SIGNAL_LOST_RSSI = -100
}
