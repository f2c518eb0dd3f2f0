/*
 * Contract for measuring latency to a host as a stream of step states carrying an Int result.
 * pingCount defaults to 3.
 */
package com.alvavia.usurvey.model.speedtest.common.latency

import com.alvavia.usurvey.model.speedtest.Speedtest
import io.reactivex.Flowable

interface SpeedtestLatencyCheck {

    companion object {
        const val SPEEDTEST_SERVER_LATENCY_PING_COUNT_AGGREGATE = 3
    }

    fun process(params: Params): Flowable<Speedtest.StepState<Int>>

    data class Params(
            val host: String,
            val pingCount: Int = SPEEDTEST_SERVER_LATENCY_PING_COUNT_AGGREGATE
    )
}
