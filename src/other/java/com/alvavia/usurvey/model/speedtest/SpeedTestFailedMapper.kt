/*
 * Turns any error into a one-item observable that emits a SpeedTestFailed action wrapping that
 * error, so a stream can go on as an action instead of failing.
 */
package com.alvavia.usurvey.model.speedtest

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import org.telnebex.state.model.Action

private object SpeedTestFailedMapper : Function<Throwable, ObservableSource<out Action>> {

    override fun apply(error: Throwable): Observable<SpeedTestManager.Actions.SpeedTestFailed> {
        return Observable.just(SpeedTestManager.Actions.SpeedTestFailed(error))
    }
}
