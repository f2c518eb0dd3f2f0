/*
 * Turns any error into a single error-state data item, so a stream can resume with it.
 */
package com.alvavia.usurvey.ui.speedtest.test

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal object SpeedtestErrorMapper : Function<Throwable, ObservableSource<out SpeedtestVM.SpeedtestData>> {
    override fun apply(error: Throwable): Observable<SpeedtestVM.SpeedtestData> = Observable.just(SpeedtestVM.SpeedtestData.newError(error))
}
