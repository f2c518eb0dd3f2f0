/*
 * RxJava predicate that passes only speed test states whose step is ERROR.
 */
package com.alvavia.usurvey.model.speedtest

import io.reactivex.functions.Predicate

internal object ErrorStepPredicate : Predicate<SpeedtestState> {

    override fun test(state: SpeedtestState) = state.step == SpeedtestState.Step.ERROR

}
