/*
 * Turns a failure in fetching public IP info into one action with null info and the throwable, so
 * the stream goes on and does not terminate.
 */
package com.alvavia.usurvey.ui.speedtest.board

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal object PublicIpInfoErrorToResult : Function<Throwable, ObservableSource<out SpeedTestBoardPresenter.Actions.NewPublicIPInfo>> {

    override fun apply(it: Throwable): Observable<SpeedTestBoardPresenter.Actions.NewPublicIPInfo>
            = Observable.just(SpeedTestBoardPresenter.Actions.NewPublicIPInfo(null, it))

}
