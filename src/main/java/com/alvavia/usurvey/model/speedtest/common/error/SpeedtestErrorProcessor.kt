package com.alvavia.usurvey.model.speedtest.common.error

import com.alvavia.usurvey.model.speedtest.Speedtest
import io.reactivex.Completable

/**
 * Handles the error a speed test step ended with (logging, reporting) before the test ends.
 */
interface SpeedtestErrorProcessor {

    data class Params(val state: Speedtest.State)

    fun process(params: Params): Completable
}
