/*
 * Maps the saved result's id to a copy of the state with resultID set to that id.
 */
package com.alvavia.usurvey.model.speedtest

import io.reactivex.functions.Function

class SpeedtestImplProcessResultSave5(private val state: SpeedtestState) : Function<Long, SpeedtestState> {
    override fun apply(persistentResultId: Long): SpeedtestState {
        return state.copy(resultID = persistentResultId)
    }
}
