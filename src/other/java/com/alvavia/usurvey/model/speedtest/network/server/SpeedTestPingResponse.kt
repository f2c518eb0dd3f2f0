/*
 * Reply body of the ping endpoint: a pong flag and a version string.
 */
package com.alvavia.usurvey.model.speedtest.network.server

data class SpeedTestPingResponse(
  val pong: Boolean,
  val version: String
)
