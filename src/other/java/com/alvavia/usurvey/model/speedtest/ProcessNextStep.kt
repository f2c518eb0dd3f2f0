/*
 * Hands each state to the runner's implementation to run one step, and yields that step's stream
 * of states.
 */
package com.alvavia.usurvey.model.speedtest

import io.reactivex.Observable
import io.reactivex.functions.Function

internal class ProcessNextStep(private val runner: UntilStepRunner) : Function<SpeedtestState, Observable<SpeedtestState>> {
    override fun apply(it: SpeedtestState) = runner.impl.processStep(it)
}
