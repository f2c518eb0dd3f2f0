/*
 * Folds one direction's result into a copy of a captured speedtest state, so an Rx map can turn
 * each direction emission into a whole state.
 */
package com.alvavia.usurvey.model.speedtest

import com.alvavia.usurvey.model.speedtest.direction.DirectionSpeedtestState

import io.reactivex.functions.Function

internal class ApplyDirectionResult(
        private val state: SpeedtestState,
        private val type: SpeedtestType
) : Function<DirectionSpeedtestState, SpeedtestState> {
    override fun apply(it: DirectionSpeedtestState): SpeedtestState {
        // The type given at construction picks the slot, and the other direction's result is kept
        // as it was.
        return when (type) {
            SpeedtestType.DOWNLOAD -> {
                state.copy(downloadDirectionSpeedtestState = it)
            }
            SpeedtestType.UPLOAD -> {
                state.copy(uploadDirectionSpeedtestState = it)
            }
        }
    }
}
