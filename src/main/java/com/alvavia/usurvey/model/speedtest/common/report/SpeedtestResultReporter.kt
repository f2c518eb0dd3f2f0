package com.alvavia.usurvey.model.speedtest.common.report

import com.alvavia.usurvey.model.speedtest.Speedtest
import io.reactivex.Flowable

/**
 * Reports a finished speed test to the services that collect results, as a step of the test.
 */
interface SpeedtestResultReporter {

    data class Params(val state: Speedtest.State)

    /** Ids the result got at the speed test server and at the UniFi controller, if any. */
    data class Result(val serverResultId: String?, val unifiControllerResultID: String?)

    fun process(params: Params): Flowable<Speedtest.StepState<Result>>
}
