/*
 * Holds the reply to a ping, with a pong flag and a version string.
 */
package com.alvavia.usurvey.model.speedtest.network.testing

data class SpeedTestPingResponse(
        val pong: Boolean,
        val version: String
)
