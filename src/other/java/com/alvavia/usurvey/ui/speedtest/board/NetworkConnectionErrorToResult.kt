/*
 * Replaces a network connection error with a single result action that holds null data and the
 * throwable, in the function shape that onErrorResumeNext expects.
 */
package com.alvavia.usurvey.ui.speedtest.board

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal object NetworkConnectionErrorToResult : Function<Throwable, ObservableSource<out SpeedTestBoardPresenter.Actions.NewNetworkConnectionResult>> {

    override fun apply(it: Throwable): Observable<SpeedTestBoardPresenter.Actions.NewNetworkConnectionResult>
            = Observable.just(SpeedTestBoardPresenter.Actions.NewNetworkConnectionResult(null, it))

}
