/*
 * True for the server info fetch, end and error steps, false for any other;
 * ServerReadyObservableMapper passes it to processUntilStep.
 */
package com.alvavia.usurvey.model.speedtest

internal object ServerReadyStepFilter : Function1<SpeedtestState, Boolean> {

    override fun invoke(state: SpeedtestState): Boolean = when (state.step) {
        SpeedtestState.Step.SERVER_INFO_FETCH,
        SpeedtestState.Step.END,
        SpeedtestState.Step.ERROR -> true
        else -> false
    }

}
