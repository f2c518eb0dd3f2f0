/*
 * Records a speedtest state as a stored result, either with the highest rates reached or updated
 * after reporting, and emits step progress.
 */
package com.alvavia.usurvey.model.speedtest.common.storage

import com.alvavia.usurvey.common.LinkSpeed
import com.alvavia.usurvey.model.speedtest.Speedtest
import com.alvavia.usurvey.model.speedtest.result.SpeedtestResult

import io.reactivex.Flowable

interface SpeedtestResultRecorder {
    fun store(state: Speedtest.State, highestReachedRates: LinkSpeed): Flowable<Speedtest.StepState<SpeedtestResult>>
    fun updateWithReportResult(state: Speedtest.State): Flowable<Speedtest.StepState<SpeedtestResult>>
}
