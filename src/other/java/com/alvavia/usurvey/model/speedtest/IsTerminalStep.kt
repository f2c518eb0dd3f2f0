/*
 * Tells whether a state has reached either final step, END or ERROR.
 */
package com.alvavia.usurvey.model.speedtest

internal object IsTerminalStep : (SpeedtestState) -> Boolean {
    override fun invoke(state: SpeedtestState): Boolean {
        return state.step == SpeedtestState.Step.END || state.step == SpeedtestState.Step.ERROR
    }
}
