/*
 * Waits out the pause between actions with a timer, emitting InProgress with null data at once and
 * Finished.Success(true) after durationMillis, then completing.
 */
package com.alvavia.usurvey.model.speedtest.common.wait

import com.alvavia.usurvey.model.speedtest.Speedtest

import io.reactivex.Flowable

import java.util.concurrent.TimeUnit

class SpeedtestActionTimeDividerImpl : SpeedtestActionTimeDivider {

    override fun process(params: SpeedtestActionTimeDivider.Params): Flowable<Speedtest.StepState<Boolean>> {
        return Flowable.timer(params.durationMillis, TimeUnit.MILLISECONDS)
                .map<Speedtest.StepState<Boolean>> { Speedtest.StepState.Finished.Success(true) }
                .startWith(Speedtest.StepState.InProgress(null))
    }

}
