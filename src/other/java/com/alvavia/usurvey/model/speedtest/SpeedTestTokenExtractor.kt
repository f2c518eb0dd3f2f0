/*
 * Pulls the token string out of a speed test tokens response, so a stream of responses can be
 * mapped to tokens.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.network.directory.SpeedTestTokensResponse
import io.reactivex.functions.Function

private object SpeedTestTokenExtractor : Function<SpeedTestTokensResponse, String> {

    override fun apply(it: SpeedTestTokensResponse) = it.token
}
