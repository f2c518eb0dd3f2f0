package com.alvavia.usurvey.ui.discovery.list

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import org.telnebex.state.model.Action
import timber.log.Timber

/**
 * Logs the error and turns it into a scan error action.
 */
internal object DiscoveryListPresenterObserveResultsTransformer1_2 :
    Function<Throwable, ObservableSource<out Action>> {

    /**
     * As an error handler, this logs the error and emits one OnScanError, then completes instead
     * of passing the failure on.
     */
    override fun apply(error: Throwable): Observable<Action> {
        Timber.e(error)
        return Observable.just(DiscoveryListPresenter.Actions.OnScanError(error))
    }
}
