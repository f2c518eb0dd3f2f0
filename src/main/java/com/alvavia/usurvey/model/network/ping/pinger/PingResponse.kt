/*
 * Records one ping outcome; timestamp defaults to creation time, and error may be null.
 */
package com.alvavia.usurvey.model.network.ping.pinger

data class PingResponse(
        val success: Boolean,
        val host: String,
        val time: Long,
        val timestamp: Long = System.currentTimeMillis(),
        val error: Throwable?
)
