/*
 * Turns a wifi connection error into a single result action with null state and the throwable, so
 * the failure reaches the presenter as data.
 */
package com.alvavia.usurvey.ui.speedtest.board

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal object WifiConnectionErrorToResult : Function<Throwable, ObservableSource<out SpeedTestBoardPresenter.Actions.NewWifiConnectionResult>> {

    override fun apply(it: Throwable): Observable<SpeedTestBoardPresenter.Actions.NewWifiConnectionResult>
            = Observable.just(SpeedTestBoardPresenter.Actions.NewWifiConnectionResult(null, it))

}
