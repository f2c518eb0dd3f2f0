/*
 * Maps any Long tick to the Finished state object; the tick's value is ignored.
 */
package com.alvavia.usurvey.model.speedtest.a2a.server

import com.alvavia.usurvey.model.speedtest.a2a.server.App2AppSpeedtestServer.State.Enabled.Finished
import io.reactivex.functions.Function

// State Mappers ----------------------------------------------------------------------------------------------------

internal object FinishedMapper : Function<Long, Finished> {
    /**
     * Returns the same object on every call.
     */
    override fun apply(t: Long): Finished = Finished
}
