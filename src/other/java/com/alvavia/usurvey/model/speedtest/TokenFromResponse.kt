package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.network.directory.SpeedtestTokenResponse

import io.reactivex.functions.Function

/**
 * Pulls the token string out of the directory response.
 */
internal object TokenFromResponse : Function<SpeedtestTokenResponse, String> {
    override fun apply(it: SpeedtestTokenResponse) = it.token
}
