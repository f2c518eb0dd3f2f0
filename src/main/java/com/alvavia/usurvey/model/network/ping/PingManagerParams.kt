/*
 * Configuration for PingManager. The interval is in seconds, the timeout is in milliseconds, and
 * the counts size its result window.
 */
package com.alvavia.usurvey.model.network.ping

data class PingManagerParams(
        val ipAddress: String,
        val pingIntervalSecond: Double,
        val resultsCacheSize: Int,
        val latencyBasedOnResultCount: Int,
        val packetLossBasedOnResultCount: Int,
        val pingTimeoutMillis: Long
)
