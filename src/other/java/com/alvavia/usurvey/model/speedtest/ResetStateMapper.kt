/*
 * Returns a copy of the state with its error cleared and other fields kept.
 */
package com.alvavia.usurvey.model.speedtest

import io.reactivex.functions.Function

internal object ResetStateMapper : Function<SpeedtestState, SpeedtestState> {
    override fun apply(it: SpeedtestState) = it.copy(error = null)
}
