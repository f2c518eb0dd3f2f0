/*
 * Carries the token string returned by the token endpoint, along with its ttl.
 */
package com.alvavia.usurvey.model.speedtest.network.directory

data class SpeedtestTokenResponse(
  val token: String,
  val ttl: Int
)
