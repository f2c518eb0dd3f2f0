/*
 * Logs a throwable with Timber and replaces it with a one-item stream holding OnScanError, so an
 * error becomes an action; the function type matches what onErrorResumeNext accepts.
 */
package com.alvavia.usurvey.ui.list.wifi

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import org.telnebex.state.model.Action
import timber.log.Timber

object ScanErrorMapper : Function<Throwable, ObservableSource<out Action>> {

    override fun apply(error: Throwable): Observable<Action> {
        Timber.e(error)
        return Observable.just(SurveyListWifiPresenter.Actions.OnScanError(error))
    }

}
