/*
 * Emits step progress for a pause between speedtest actions, lasting 1500 milliseconds unless
 * Params gives another duration.
 */
package com.alvavia.usurvey.model.speedtest.common.wait

import com.alvavia.usurvey.model.speedtest.Speedtest

import io.reactivex.Flowable

interface SpeedtestActionTimeDivider {
    data class Params(val durationMillis: Long = SPEEDTEST_ACTION_DIVIDER_MILLIS)

    fun process(params: Params): Flowable<Speedtest.StepState<Boolean>>

    companion object {
        const val SPEEDTEST_ACTION_DIVIDER_MILLIS = 1500L
    }
}
