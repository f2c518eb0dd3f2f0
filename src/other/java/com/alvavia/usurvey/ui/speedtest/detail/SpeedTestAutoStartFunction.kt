/*
 * Turns a fresh view-creation event into the speed test's action stream, starting a new test on
 * the IO scheduler only when the presenter holds no result ID.
 */
package com.alvavia.usurvey.ui.speedtest.detail

import com.alvavia.usurvey.ui.base.ViewFreshCreationEvent

import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import org.telnebex.state.model.Action

internal class SpeedTestAutoStartFunction(private val presenter: SpeedTestDetailPresenter) : Function<ViewFreshCreationEvent, Observable<Action>> {

    override fun apply(it: ViewFreshCreationEvent): Observable<Action> {
        // A non-null ID means a stored result exists, so no test starts.
        if (presenter.resultID != null)
            return Observable.empty()
        else {
            return presenter.speedTestManager
                    .startSpeedTest()
                    .subscribeOn(Schedulers.io())
                    .toObservable()
        }
    }
}
