/*
 * Turns a requested result id into the stream of speedtest data to show.
 */
package com.alvavia.usurvey.ui.speedtest.test

import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * For a new test, the merge relays every progress item. A second subscription takes only the last
 * item, publishes its result id, then drops it so it is not emitted twice.
 */
internal class SpeedtestDataLookup(
    val vm: SpeedtestVM
) : Function<Long, Observable<SpeedtestVM.SpeedtestData>> {

    // -1 runs a new speedtest, any other id loads a stored result
    override fun apply(id: Long) =
        if (id == -1L) vm.speedtestProcess.let { speedtestProcess ->
            Observable.merge(
                speedtestProcess,
                speedtestProcess
                    .takeLast(1)
                    .doOnNext(ResultIdConsumer(this))
                    .filter(RejectAllSpeedtestData)
            )
        } else vm.loadSpeedtestResultFromDb(id)
}
