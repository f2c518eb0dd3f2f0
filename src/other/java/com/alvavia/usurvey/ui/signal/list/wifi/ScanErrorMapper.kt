/*
 * Error handler for a scan stream that logs the throwable and then replaces the failed stream with
 * an action.
 */
package com.alvavia.usurvey.ui.signal.list.wifi

import com.alvavia.usurvey.ui.signal.list.wifi.SurveyListWifiPresenter.Actions
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import org.telnebex.state.model.Action
import timber.log.Timber

object ScanErrorMapper : Function<Throwable, ObservableSource<out Action>> {
    override fun apply(t: Throwable): Observable<Action> {
        Timber.e(t)
        // Observable.just emits one OnScanError carrying the throwable and then completes, so
        // downstream sees the failure as data and not as a terminal error.
        return Observable.just(Actions.OnScanError(t))
    }
}
