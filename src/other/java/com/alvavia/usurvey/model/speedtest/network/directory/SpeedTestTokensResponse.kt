/*
 * Pairs a token string with its ttl, as emitted by the directory client's token call.
 */
package com.alvavia.usurvey.model.speedtest.network.directory

data class SpeedTestTokensResponse(
    val token: String,
    val ttl: Int
)
