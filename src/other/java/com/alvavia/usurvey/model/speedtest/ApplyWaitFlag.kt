/*
 * Sets the retry-wait flag on a copy of the captured state, and ignores the emitted Long value.
 */
package com.alvavia.usurvey.model.speedtest

import io.reactivex.functions.Function

internal class ApplyWaitFlag(private val state: SpeedtestState) : Function<Long, SpeedtestState> {
    override fun apply(it: Long) = state.copy(waitRetry = true)
}
