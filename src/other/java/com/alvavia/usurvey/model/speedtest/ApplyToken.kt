/*
 * Puts a received token into a copy of the captured speedtest state.
 */
package com.alvavia.usurvey.model.speedtest

import io.reactivex.functions.Function

internal class ApplyToken(private val state: SpeedtestState) : Function<String, SpeedtestState> {
    override fun apply(token: String) = state.copy(token = token)
}
